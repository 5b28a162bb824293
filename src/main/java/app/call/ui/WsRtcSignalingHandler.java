/*
 * Receives the outcome of a room lookup for WsRtcClient: success is passed to the client's
 * executor as a RoomConnectedRunnable, failure goes to reportError with a prefix.
 */
package app.call.ui;

public class WsRtcSignalingHandler implements WsChannelEvents.Listener {

    public final WsRtcClient client;

    public WsRtcSignalingHandler(WsRtcClient client) {

        this.client = client;
    }

    @Override
    public void onSignalingParametersReady(RoomModels.RoomResponse response) {
        // Setup runs later on the executor, not on the thread that delivered the response.
        client.executor.execute(new RoomConnectedRunnable(this, response));
    }

    @Override
    public void onSignalingParametersError(String description) {
        client.reportError("Room connection error: " + description);
    }
}
