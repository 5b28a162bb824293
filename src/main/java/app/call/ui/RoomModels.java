/*
 * Plain holders for joining a room. RoomParams is what the caller asks to join, and RoomResponse
 * is filled by WsRtcClient from the join reply before it goes to the signalling listener.
 */
package app.call.ui;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;

public class RoomModels {

    /**
     * The room to join: the room server's URL, the room id and whether the call loops back to itself.
     */
    public static class RoomParams {
        public final String baseUrl;
        public final String roomId;
        public final boolean loopback;

        public RoomParams(String baseUrl, String roomId, boolean loopback) {
            this.baseUrl = baseUrl;
            this.roomId = roomId;
            this.loopback = loopback;
        }
    }

    /**
     * The join answer: whether this client starts the call, the offer and candidates the other one
     * left in the room, this client's id and where the WebSocket channel is.
     */
    public static class RoomResponse {
        public boolean initiator;
        /**
         * Null unless the room held an offer.
         */
        public SessionDescription offerSdp;
        /**
         * Final and created empty, so a reply with no stored candidates leaves an empty list
         * rather than null.
         */
        public final List<IceCandidate> iceCandidates = new ArrayList<>();
        public String clientId;
        public String wsUrl;
        public String postUrl;
    }
}
