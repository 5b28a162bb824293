// Stand-in for Autobahn Android's de.tavendo.autobahn.WebSocketConnection (no registry serves Autobahn):
// hands on to org.java-websocket's client; the observer is called on that client's threads.
package de.tavendo.autobahn;

import de.tavendo.autobahn.WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public class WebSocketConnection implements WebSocket {
    private WebSocketClient client;

    public void connect(URI uri, final WebSocketConnectionObserver observer) throws WebSocketException {
        if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
            throw new WebSocketException("unsupported scheme for WebSockets URI");
        }
        client = new WebSocketClient(uri) {
            boolean opened;

            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                observer.onOpen();
            }

            @Override
            public void onMessage(String message) {
                observer.onTextMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Any close after the socket opened with a code other than 1000 becomes
                // CONNECTION_LOST here, whereas Autobahn also reports separate notifications such
                // as protocol, internal and server errors.
                observer.onClose(!opened ? WebSocketCloseNotification.CANNOT_CONNECT
                        : code == 1000 ? WebSocketCloseNotification.CLOSE_NORMAL
                        : WebSocketCloseNotification.CONNECTION_LOST, reason);
            }

            @Override
            public void onError(Exception e) {
            }
        };
        client.connect();
    }

    public void sendTextMessage(String payload) {
        client.send(payload);
    }

    public void disconnect() {
        if (client != null) {
            client.close();
        }
    }
}
