package app.call.ui;

import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;

import app.ui.dialogs.SharedInstance;

import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.ConnectActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomCreateTimer extends CountDownTimer {

    public final ConnectActivity activity;

    public RoomCreateTimer(final ConnectActivity activity, long l, long l1) {
        super(l, l1);

        this.activity = activity;
    }

    @Override
    public void onFinish() {
        e.b.b.p queue = c.v.a.K(this.activity);
        this.activity.deviceId = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");

        e.b.b.w.j request = new e.b.b.w.j(1, "http://video-rooms.example/RoomApi/UpdateRoomDataToDbNew",
                new e.b.b.q.b_2() {

                    @Override
                    public void a(Object response) {
                        String str = (String) response;
                        Log.d("Response", str);

                        try {
                            JSONObject json_response = new JSONObject(str);

                            activity.roomIdFromServer = json_response.getString("roomId");

                            json_response.getString("success");

                            activity.roomId = activity.roomIdFromServer;

                            if (SharedInstance.instance == null) {

                                SharedInstance.instance = new SharedInstance();
                            }

                            ConnectActivity.connect(activity, activity.roomId, false, false, false, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new e.b.b.q.a() {
                    @Override
                    public void a(e.b.b.u err) {
                        Log.d("Error.Response", err.toString());
                    }
                }) {

            @Override
            public Map<String, String> j() { // Post params.

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("gender", activity.gender);
                map.put("deviceId", activity.deviceId);
                map.put("emailId", "");

                return map;
            }
        };

        queue.a(request);
    }

    @Override
    public void onTick(long l) {
    }
}
