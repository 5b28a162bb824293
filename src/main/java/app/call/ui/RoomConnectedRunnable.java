/*
 * Runs on the WsRtcClient's executor once room parameters arrive and turns the server's room
 * response into a connected client. It rejects a busy loopback room, records whether this side
 * initiates, builds the message and leave URLs from the room parameters and the assigned client
 * id, marks the client CONNECTED and hands the response to CallActivity. It then resets the
 * WebSocket channel, opens a new connection if the channel is in its NEW state, and finally
 * registers the room and client id on that channel.
 */
package app.call.ui;

import android.util.Log;

import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.CallActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.CallActivity.RoomJoinedRunnable;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import java.net.URI;
import java.net.URISyntaxException;

public class RoomConnectedRunnable implements Runnable {

    public final WsRtcSignalingHandler roomClient;
    public final RoomModels.RoomResponse roomResponse;

    public RoomConnectedRunnable(WsRtcSignalingHandler handler, RoomModels.RoomResponse response) {
        this.roomClient = handler;
        this.roomResponse = response;
    }

    @Override
    public void run() {
        final WsRtcClient client = this.roomClient.client;

        Log.d("WSRTCClient", "Room connection completed.");

        // Loopback needs this side to be the initiator with no offer yet; initiator false or an
        // offerSdp already present means the room is taken, so the method stops before any state
        // changes.
        if (client.roomParams.loopback &&
                (!roomResponse.initiator || roomResponse.offerSdp != null)) {

            client.reportError("Loopback room is busy.");

            return;
        }

        // Outside loopback a joining client expects the initiator's offer; a missing one is only
        // logged and setup continues.
        if (!client.roomParams.loopback &&
                !roomResponse.initiator && roomResponse.offerSdp == null) {

            Log.w("WSRTCClient", "No offer SDP in room response.");
        }

        client.initiator = roomResponse.initiator;

        RoomModels.RoomParams roomParams = client.roomParams;

        // Both URLs share the shape baseUrl/verb/roomId/clientId plus buildQuery's suffix; base B,
        // room 42, client 7 gives B/message/42/7 followed by the query.
        client.messageUrl = roomParams.baseUrl + "/message/" + roomParams.roomId + "/" + roomResponse.clientId + client.buildQuery(roomParams);

        client.leaveUrl = roomParams.baseUrl + "/leave/" + roomParams.roomId + "/" + roomResponse.clientId + client.buildQuery(roomParams);

        Log.d("WSRTCClient", "Message URL: " + client.messageUrl);

        Log.d("WSRTCClient", "Leave URL: " + client.leaveUrl);

        client.state = WsRtcClient.ConnectionState.CONNECTED;

        CallActivity activity = (CallActivity) client.callActivity;

        // The UI update is posted to the activity's UI thread because this method runs on the
        // client's executor.
        activity.runOnUiThread(new RoomJoinedRunnable(activity, roomResponse));

        final WsChannelRtcClient wsClient = client.wsClient;

        String wsUrl = roomResponse.wsUrl;
        String postUrl = roomResponse.postUrl;

        // The state check below sees whatever reset leaves; if it is not NEW, no socket is opened
        // here.
        wsClient.reset();

        if (wsClient.state != WsChannelRtcClient.WebSocketConnectionState.NEW) {

            Log.e("WSChannelRTCClient", "WebSocket is already connected.");

        } else {
            wsClient.wsUrl = wsUrl;

            wsClient.postUrl = postUrl;

            wsClient.closed = false;

            Log.d("WSChannelRTCClient", "Connecting WebSocket to: " + wsUrl + ". Post URL: " + postUrl);

            wsClient.webSocket = new WebSocketConnection();

            // The observer is an inner-class instance bound to wsClient, so socket callbacks reach
            // this channel.
            wsClient.observer = wsClient.new WebSocketObserver();

            // Connection failures are passed to reportError instead of being thrown, so the
            // register call below still runs.
            try {
                wsClient.webSocket.connect(new URI(wsClient.wsUrl), wsClient.observer);
            } catch (URISyntaxException e) {
                wsClient.reportError("URI error: " + e.getMessage());

            } catch (final WebSocketException e) {
                wsClient.reportError("WebSocket connection error: " + e.getMessage());
            }
        }

        // Registration happens whether or not a new socket was opened in this call.
        client.wsClient.register(client.roomParams.roomId, roomResponse.clientId);
    }
}
