/*
 * Holds the listener that receives the room join outcome: the parameters, or an error description.
 */
package app.call.ui;

public interface WsChannelEvents {

    /**
     * Answers of the room join request.
     */
    interface Listener {
        void onSignalingParametersReady(RoomModels.RoomResponse response);

        void onSignalingParametersError(String description);
    }
}
