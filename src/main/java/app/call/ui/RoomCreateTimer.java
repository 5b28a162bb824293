/*
 * A countdown that ignores its ticks and, when it finishes, asks a remote room service for a room.
 * On finish it reads the device's ANDROID_ID into the ConnectActivity, then posts gender, that id
 * and an empty email as form fields. A JSON reply has its roomId stored in the activity and passed
 * to ConnectActivity.connect. A reply that fails to parse, or a network error, sets the activity's
 * status text to the room error string.
 */
package app.call.ui;

import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import app.ui.dialogs.SharedInstance;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;
import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.ConnectActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomCreateTimer extends CountDownTimer {

    public final ConnectActivity activity;

    public RoomCreateTimer(final ConnectActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // A fresh Volley queue is created on every finish, with the activity as its context.
        RequestQueue queue = Volley.newRequestQueue(this.activity);
        // deviceId must be set on the activity before sending, because getParams reads it from
        // there.
        this.activity.deviceId = Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        StringRequest request = new StringRequest(Request.Method.POST, "http://video-rooms.example/RoomApi/UpdateRoomDataToDbNew",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);

                        try {
                            JSONObject json_response = new JSONObject(response);

                            activity.roomIdFromServer = json_response.getString("roomId");

                            // Reading success makes a reply without that key throw JSONException,
                            // so the error text is shown even though roomIdFromServer was already
                            // assigned above.
                            json_response.getString("success");

                            activity.roomId = activity.roomIdFromServer;

                            // Creates the shared instance only when none exists, so an existing
                            // one is kept.
                            if (SharedInstance.instance == null) {

                                SharedInstance.instance = new SharedInstance();
                            }

                            // connect is static and receives the activity explicitly, along with
                            // the roomId just taken from the reply.
                            ConnectActivity.connect(activity, activity.roomId, false, false, false, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((TextView) activity.findViewById(R.id.tv_status)).setText(R.string.room_error);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError err) {
                        // Network and HTTP failures end here and show the same room error text as
                        // an unreadable reply.
                        Log.d("Error.Response", err.toString());
                        ((TextView) activity.findViewById(R.id.tv_status)).setText(R.string.room_error);
                    }
                }) {

            // Volley calls this while building the POST body, so gender and deviceId are read from
            // the activity at send time.
            @Override
            public Map<String, String> getParams() { // Post params.

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("gender", activity.gender);
                map.put("deviceId", activity.deviceId);
                map.put("emailId", "");

                return map;
            }
        };

        queue.add(request);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
