// Stand-in for Autobahn Android's de.tavendo.autobahn.WebSocket (no registry serves Autobahn): the observer of a connection.
package de.tavendo.autobahn;

public interface WebSocket {
    interface WebSocketConnectionObserver {
        enum WebSocketCloseNotification { CLOSE_NORMAL, CANNOT_CONNECT, CONNECTION_LOST }

        void onOpen();

        void onClose(WebSocketCloseNotification code, String reason);

        void onTextMessage(String payload);
    }
}
