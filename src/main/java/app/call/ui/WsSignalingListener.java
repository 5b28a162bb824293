/*
 * Listener for the WebSocket channel's DELETE request: errors go to the channel's reportError, and
 * replies are ignored.
 */
package app.call.ui;

import app.attrs.http.events.WsEvents;

public class WsSignalingListener implements WsEvents {

    public final WsChannelRtcClient client;

    public WsSignalingListener(WsChannelRtcClient client) {

        this.client = client;
    }

    @Override
    public void onError(final String errorMessage) {

        this.client.reportError("WS DELETE error: " + errorMessage);
    }

    /**
     * A reply body is discarded; only failures have any effect.
     */
    @Override
    public void onMessage(String response) {

    }
}
