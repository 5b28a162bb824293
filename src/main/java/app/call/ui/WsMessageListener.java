/*
 * Handles the reply to an HTTP send made by WsRtcClient and turns failures into reportError calls.
 */
package app.call.ui;

import org.json.JSONException;
import org.json.JSONObject;

import app.attrs.http.events.WsEvents;

public class WsMessageListener implements WsEvents {

    public final WsRtcClient client;
    public final WsRtcClient.MessageType messageType;

    public WsMessageListener(WsRtcClient client, WsRtcClient.MessageType messageType) {

        this.client = client;
        this.messageType = messageType;
    }

    @Override
    public void onMessage(final String response) {
        // Only MESSAGE replies are parsed; for any other type a reply is ignored and only onError
        // reports anything.
        if (messageType == WsRtcClient.MessageType.MESSAGE) {

            try {
                JSONObject roomJson = new JSONObject(response);
                String result = roomJson.getString("result");
                // A reply is good only when result is exactly SUCCESS; any other value, a body
                // that is not JSON, or a missing result is reported.
                if (!result.equals("SUCCESS")) {

                    client.reportError("GAE POST error: " + result);
                }
            } catch (JSONException e) {

                client.reportError("GAE POST JSON error: " + e);
            }
        }
    }

    @Override
    public void onError(final String errorMessage) {

        // Transport errors are reported for every messageType, unlike reply bodies.
        client.reportError("GAE POST error: " + errorMessage);
    }
}
