/*
 * Keeps a state machine over the room WebSocket: NEW until the socket opens, CONNECTED once it is
 * open, REGISTERED after the register command, and CLOSED or ERROR at the end. register() may come
 * before or after onOpen; whichever happens second sends the register command and then flushes the
 * queued messages. Socket callbacks and error reports are moved onto the owning WsRtcClient's
 * executor, so socket events change state on that one thread.
 */
package app.call.ui;

import android.util.Log;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's WebSocket channel: registers this client in its room, then sends and receives the
 * callers' messages. Messages sent before registration wait in a queue. Runs on the owner's executor.
 */
public class WsChannelRtcClient {

    public enum WebSocketConnectionState { NEW, CONNECTED, REGISTERED, CLOSED, ERROR }

    public final WsRtcClient events;
    public WebSocketConnectionState state = WebSocketConnectionState.NEW;
    public String wsUrl;
    public String postUrl;
    /**
     * Set by onClose even when the state was already CLOSED.
     */
    public boolean closed;
    public WebSocketConnection webSocket;
    public WebSocketObserver observer;
    private String roomId;
    private String clientId;
    /**
     * Messages sent while NEW or CONNECTED, kept in order and flushed by register().
     */
    private final List<String> sendQueue = new ArrayList<>();

    public WsChannelRtcClient(WsRtcClient events) {
        this.events = events;
    }

    /**
     * A channel closed by an earlier call may connect again; what it held for that call is dropped.
     */
    public void reset() {
        // Only a finished channel is reset; a live one keeps its ids and queue.
        if (state == WebSocketConnectionState.CLOSED || state == WebSocketConnectionState.ERROR) {
            state = WebSocketConnectionState.NEW;
            roomId = null;
            clientId = null;
            sendQueue.clear();
        }
    }

    /**
     * Registers this client in its room on the channel; before the socket is open it only keeps the ids.
     */
    public void register(String roomId, String clientId) {
        // The ids are stored first so onOpen can register with them later.
        this.roomId = roomId;
        this.clientId = clientId;
        if (state != WebSocketConnectionState.CONNECTED) {
            Log.w("WSChannelRTCClient", "WebSocket register() in state " + state);
            return;
        }
        try {
            webSocket.sendTextMessage(new JSONObject().put("cmd", "register").put("roomid", roomId)
                    .put("clientid", clientId).toString());
            // The state must become REGISTERED before the flush, or send() would add each message
            // to the list being iterated.
            state = WebSocketConnectionState.REGISTERED;
            for (String message : sendQueue) {
                send(message);
            }
            sendQueue.clear();
        } catch (JSONException e) {
            reportError("WebSocket register JSON error: " + e.getMessage());
        }
    }

    public void send(String message) {
        switch (state) {
            case NEW:
            case CONNECTED:
                sendQueue.add(message);
                return;
            case CLOSED:
            case ERROR:
                Log.e("WSChannelRTCClient", "WebSocket send() in error or closed state : " + message);
                return;
            // REGISTERED: the message is wrapped as a send command, {"cmd":"send","msg":message}.
            default:
                try {
                    webSocket.sendTextMessage(new JSONObject().put("cmd", "send").put("msg", message).toString());
                } catch (JSONException e) {
                    reportError("WebSocket send JSON error: " + e.getMessage());
                }
        }
    }

    public void disconnect() {
        if (state == WebSocketConnectionState.REGISTERED) {
            // While REGISTERED the bye goes straight out; the state then drops to CONNECTED so the
            // next check closes the socket.
            send("{\"type\": \"bye\"}");
            state = WebSocketConnectionState.CONNECTED;
            // The server's record for this client is deleted by an HTTP DELETE to the post URL
            // followed by the room and client ids.
            WsRtcClient.request("DELETE", postUrl + "/" + roomId + "/" + clientId, null, new WsSignalingListener(this));
        }
        if (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.ERROR) {
            webSocket.disconnect();
            state = WebSocketConnectionState.CLOSED;
        }
    }

    public void reportError(final String errorMessage) {
        // Queued so the state change happens on the owner's thread; only the first error is passed
        // on.
        events.executor.execute(() -> {
            if (state != WebSocketConnectionState.ERROR) {
                state = WebSocketConnectionState.ERROR;
                events.reportError(errorMessage);
            }
        });
    }

    public class WebSocketObserver implements WebSocket.WebSocketConnectionObserver {

        @Override
        public void onOpen() {
            events.executor.execute(() -> {
                state = WebSocketConnectionState.CONNECTED;
                if (roomId != null && clientId != null) {
                    register(roomId, clientId);
                }
            });
        }

        @Override
        public void onClose(WebSocketCloseNotification code, String reason) {
            events.executor.execute(() -> {
                closed = true;
                // onWebSocketClose is raised only when disconnect() has not already set CLOSED.
                if (state != WebSocketConnectionState.CLOSED) {
                    state = WebSocketConnectionState.CLOSED;
                    events.onWebSocketClose();
                }
            });
        }

        @Override
        public void onTextMessage(final String payload) {
            events.executor.execute(() -> {
                // Messages that arrive after close or error are dropped.
                if (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.REGISTERED) {
                    events.onWebSocketMessage(payload);
                }
            });
        }
    }
}
