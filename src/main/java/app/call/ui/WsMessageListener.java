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
    public void onMessage(final String paramString) {
        JSONObject roomJson;
        String result;

        if (messageType == WsRtcClient.MessageType.MESSAGE) {

            try {
                roomJson = new JSONObject(paramString);
                result = roomJson.getString("result");
                if (!result.equals("SUCCESS")) {

                    client.reportError("GAE POST error: " + result);
                }
            } catch (JSONException e) {

                client.reportError(new StringBuilder("GAE POST JSON error: ").append(e.toString()).toString());
            }
        }
    }

    @Override
    public void onError(final String paramString) {

        client.reportError("GAE POST error: " + paramString);
    }
}
