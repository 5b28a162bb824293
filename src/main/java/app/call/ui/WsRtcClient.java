/*
 * Runs the signalling side of a call through a room server. connectToRoom POSTs a join request,
 * parses the reply into a RoomResponse and hands it to WsRtcSignalingHandler. After that, offers
 * and the initiator's local candidates go by HTTP POST to messageUrl, while answers and the other
 * side's candidates go through WsChannelRtcClient. Incoming channel messages are parsed here and
 * passed to SignalingEvents. All requests run synchronously on this instance's single-thread
 * executor, so one slow request delays every later task.
 */
package app.call.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.attrs.http.events.WsEvents;

/**
 * The room signalling client: joins the room on the room server, then talks to the other caller.
 * The initiator POSTs its messages to the room's message URL; the other caller sends them over
 * the WebSocket channel. Everything runs on its own executor.
 */
public class WsRtcClient {

    public enum ConnectionState { NEW, CONNECTED, CLOSED, ERROR }

    public enum MessageType { MESSAGE, LEAVE }

    /**
     * What the call screen hears from the room.
     */
    public interface SignalingEvents {
        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        void onChannelClose();

        void onChannelError(String description);
    }

    /**
     * One per instance, unlike the peer connection's static executor; request() blocks it for up
     * to its timeouts.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final SignalingEvents callActivity;
    public final WsChannelRtcClient wsClient;
    public RoomModels.RoomParams roomParams;
    /**
     * Set to NEW on join and latched at ERROR by reportError(); sending an offer and posting leave
     * require CONNECTED.
     */
    public ConnectionState state = ConnectionState.NEW;
    /**
     * Chooses the transport for local candidates: POST when true, the WebSocket when false.
     */
    public boolean initiator;
    public String messageUrl;
    public String leaveUrl;

    public WsRtcClient(SignalingEvents callActivity) {
        this.callActivity = callActivity;
        this.wsClient = new WsChannelRtcClient(this);
    }

    public void connectToRoom(final RoomModels.RoomParams params) {
        executor.execute(() -> {
            roomParams = params;
            // Reset to NEW so a reused client can join again after an error.
            state = ConnectionState.NEW;
            final WsRtcSignalingHandler handler = new WsRtcSignalingHandler(this);
            // With loopback the URL gains a query, for example base/join/42?debug=loopback.
            request("POST", params.baseUrl + "/join/" + params.roomId + buildQuery(params), null, new WsEvents() {
                @Override
                public void onMessage(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String result = json.getString("result");
                        // Any result other than SUCCESS is reported together with the result text.
                        if (!result.equals("SUCCESS")) {
                            handler.onSignalingParametersError("Room response error: " + result);
                            return;
                        }
                        RoomModels.RoomResponse room = new RoomModels.RoomResponse();
                        room.initiator = json.getBoolean("is_initiator");
                        room.clientId = json.getString("client_id");
                        room.wsUrl = json.getString("wss_url");
                        room.postUrl = json.getString("wss_post_url");
                        // Stored messages are JSON strings themselves, so each is parsed a second
                        // time; the last offer wins and other types are skipped.
                        JSONArray messages = json.getJSONArray("messages");
                        for (int i = 0; i < messages.length(); i++) {
                            JSONObject message = new JSONObject(messages.getString(i));
                            if (message.getString("type").equals("offer")) {
                                room.offerSdp = new SessionDescription(SessionDescription.Type.OFFER, message.getString("sdp"));
                            } else if (message.getString("type").equals("candidate")) {
                                room.iceCandidates.add(toCandidate(message));
                            }
                        }
                        handler.onSignalingParametersReady(room);
                    } catch (JSONException e) {
                        handler.onSignalingParametersError("Room JSON parsing error: " + e);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    handler.onSignalingParametersError(errorMessage);
                }
            });
        });
    }

    public void disconnectFromRoom() {
        executor.execute(() -> {
            // Leave is posted only while CONNECTED; the channel is disconnected in every case.
            if (state == ConnectionState.CONNECTED) {
                request("POST", leaveUrl, null, new WsMessageListener(this, MessageType.LEAVE));
            }
            state = ConnectionState.CLOSED;
            wsClient.disconnect();
        });
    }

    public void sendOfferSdp(final SessionDescription sdp) {
        executor.execute(() -> {
            // Reports an error rather than queueing, so an offer sent before the join completes is
            // lost.
            if (state != ConnectionState.CONNECTED) {
                reportError("Sending offer SDP in non connected state.");
                return;
            }
            // request() is synchronous, so the loopback answer below comes only after the POST has
            // finished.
            request("POST", messageUrl, sdpJson(sdp), new WsMessageListener(this, MessageType.MESSAGE));
            if (roomParams.loopback) {
                // A loopback call answers itself with its own offer.
                callActivity.onRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, sdp.description));
            }
        });
    }

    public void sendAnswerSdp(final SessionDescription sdp) {
        // Answers always go over the WebSocket, where they wait in its queue until registration.
        executor.execute(() -> wsClient.send(sdpJson(sdp)));
    }

    public void sendLocalIceCandidate(final IceCandidate candidate) {
        executor.execute(() -> {
            // Candidate JSON such as {"type":"candidate","label":0,"id":"audio","candidate":...};
            // label carries sdpMLineIndex and id carries sdpMid.
            String json = candidateJson(candidate).toString();
            if (initiator) {
                if (state != ConnectionState.CONNECTED) {
                    reportError("Sending ICE candidate in non connected state.");
                    return;
                }
                request("POST", messageUrl, json, new WsMessageListener(this, MessageType.MESSAGE));
                if (roomParams.loopback) {
                    // Loopback feeds each local candidate back as a remote one.
                    callActivity.onRemoteIceCandidate(candidate);
                }
            } else {
                wsClient.send(json);
            }
        });
    }

    /**
     * A message relayed by the WebSocket channel: {"msg": the other caller's message, "error": ...}.
     */
    public void onWebSocketMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            String msg = json.optString("msg");
            // A missing or empty msg field is treated as a server error report, and its error text
            // is forwarded.
            if (msg.length() == 0) {
                reportError("WebSocket error message: " + json.optString("error"));
                return;
            }
            // The payload is a JSON string inside the envelope, so it is parsed again.
            json = new JSONObject(msg);
            String type = json.optString("type");
            if (type.equals("candidate")) {
                callActivity.onRemoteIceCandidate(toCandidate(json));
            } else if (type.equals("remove-candidates")) {
                JSONArray array = json.getJSONArray("candidates");
                IceCandidate[] candidates = new IceCandidate[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    candidates[i] = toCandidate(array.getJSONObject(i));
                }
                callActivity.onRemoteIceCandidatesRemoved(candidates);
            } else if (type.equals("answer") && initiator || type.equals("offer") && !initiator) {
                // fromCanonicalForm turns "answer" or "offer" into the matching type.
                callActivity.onRemoteDescription(new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp")));
            } else if (type.equals("bye")) {
                callActivity.onChannelClose();
            } else {
                reportError("Unexpected WebSocket message: " + text);
            }
        } catch (JSONException e) {
            reportError("WebSocket message JSON parsing error: " + e);
        }
    }

    public void onWebSocketClose() {
        // A server bye and a socket close both end in onChannelClose.
        callActivity.onChannelClose();
    }

    public void reportError(final String errorMessage) {
        Log.e("WSRTCClient", errorMessage);
        // Only the first error reaches the screen; later ones are just logged until connectToRoom
        // resets the state.
        executor.execute(() -> {
            if (state != ConnectionState.ERROR) {
                state = ConnectionState.ERROR;
                callActivity.onChannelError(errorMessage);
            }
        });
    }

    public String buildQuery(RoomModels.RoomParams params) {
        return params.loopback ? "?debug=loopback" : "";
    }

    private static String sdpJson(SessionDescription sdp) {
        try {
            return new JSONObject().put("type", sdp.type.canonicalForm()).put("sdp", sdp.description).toString();
        } catch (JSONException e) {
            // JSONException is wrapped unchecked so the lambdas calling this need no catch.
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject candidateJson(IceCandidate candidate) {
        try {
            return new JSONObject().put("type", "candidate").put("label", candidate.sdpMLineIndex)
                    .put("id", candidate.sdpMid).put("candidate", candidate.sdp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        // Reads the same keys candidateJson writes: id is sdpMid, label is the m-line index,
        // candidate is the SDP line.
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    /**
     * One HTTP request to the room server, answered to events on the calling thread.
     */
    public static void request(String method, String url, String body, WsEvents events) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Five-second connect and read timeouts bound how long one request can block the
            // executor.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Only requests with a body switch to output mode; a null body sends none.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            // Any status other than 200, even another 2xx, counts as a failure.
            if (status != HttpURLConnection.HTTP_OK) {
                events.onError("Non-200 response to " + method + " to URL: " + url + " : " + status);
                return;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads 4 KB at a time until read() stops returning bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            // Both outcomes are delivered on the calling thread before request() returns.
            events.onMessage(text.toString("UTF-8"));
        } catch (IOException e) {
            // Network failures and timeouts arrive here as an IOException with its message.
            events.onError("HTTP " + method + " to " + url + " error: " + e.getMessage());
        }
    }
}
