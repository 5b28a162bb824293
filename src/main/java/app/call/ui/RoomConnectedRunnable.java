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
        final RoomModels.RoomResponse roomResponse = this.roomResponse;

        Log.d("WSRTCClient", "Room connection completed.");

        if (client.roomParams.loopback &&
                (!roomResponse.initiator || roomResponse.offerSdp != null)) {

            client.reportError("Loopback room is busy.");

            return;
        }

        if (!client.roomParams.loopback &&
                !roomResponse.initiator && roomResponse.offerSdp == null) {

            Log.w("WSRTCClient", "No offer SDP in room response.");
        }

        client.initiator = roomResponse.initiator;

        RoomModels.RoomParams roomParams1 = client.roomParams;

        client.messageUrl = roomParams1.baseUrl + "/" + "message" + "/" + roomParams1.roomId + "/" + roomResponse.roomId + client.buildQuery(roomParams1);

        RoomModels.RoomParams roomParams2 = client.roomParams;

        StringBuilder builder = new StringBuilder();

        builder.append(roomParams2.baseUrl).append("/").append("leave").append("/").append(roomParams2.roomId).append("/").append(roomResponse.roomId).append(client.buildQuery(roomParams2));

        client.leaveUrl = builder.toString();

        Log.d("WSRTCClient", new StringBuilder("Message URL: ").append(client.messageUrl).toString());

        Log.d("WSRTCClient", "Leave URL: " + client.leaveUrl);

        client.state = WsRtcClient.ConnectionState.CONNECTED;

        CallActivity activity = CallActivity.class.cast(client.callActivity);

        activity.runOnUiThread(new RoomJoinedRunnable(activity, roomResponse));

        final WsChannelRtcClient wsClient = client.wsClient;

        String wsUrl = roomResponse.wsUrl;
        String postUrl = roomResponse.postUrl;

        wsClient.reset();

        if (wsClient.state != WsChannelRtcClient.WebSocketConnectionState.NEW) {

            Log.e("WSChannelRTCClient", "WebSocket is already connected.");

        } else {
            wsClient.wsUrl = wsUrl;

            wsClient.postUrl = postUrl;

            wsClient.closed = false;

            Log.d("WSChannelRTCClient", "Connecting WebSocket to: " + wsUrl + ". Post URL: " + postUrl);

            wsClient.webSocket = new WebSocketConnection();

            wsClient.observer = wsClient.new WebSocketObserver();

            try {
                wsClient.webSocket.connect(new URI(wsClient.wsUrl), wsClient.observer);
            } catch (URISyntaxException e) {
                wsClient.reportError(new StringBuilder("URI error: ").append(e.getMessage()).toString());

            } catch (final WebSocketException e) {
                wsClient.reportError(new StringBuilder("WebSocket connection error: ").append(e.getMessage()).toString());
            }
        }

        client.wsClient.sendPost(client.roomParams.roomId, roomResponse.roomId);
    }
}
