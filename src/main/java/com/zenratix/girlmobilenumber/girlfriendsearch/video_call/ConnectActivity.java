/*
 * Lets the user pick a gender to start a random call. Each gender button stores its value in
 * gender, shows the searching status and starts a RoomCreateTimer that holds this activity. The
 * static connect method checks the room server setting, builds the intent CallActivity expects and
 * starts the call. It shows an error dialog instead when the setting is not an HTTP or HTTPS
 * address.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.video_call;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.call.ui.DialogCancelClickListener;
import app.call.ui.RoomCreateTimer;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

/**
 * The random-call screen: the user picks a gender, RoomCreateTimer counts down and asks the room
 * server for a room, and connect() opens the call in it.
 */
public class ConnectActivity extends AppCompatActivity {

    /**
     * "male" or "female" from the last button tapped; null before any tap.
     */
    public String gender;
    public String deviceId;
    public String roomId;
    public String roomIdFromServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        findViewById(R.id.btn_male).setOnClickListener(new GenderClickListener("male"));
        findViewById(R.id.btn_female).setOnClickListener(new GenderClickListener("female"));
    }

    private class GenderClickListener implements View.OnClickListener {
        private final String value;

        GenderClickListener(String value) {
            this.value = value;
        }

        @Override
        public void onClick(View view) {
            gender = value;
            ((TextView) findViewById(R.id.tv_status)).setText(R.string.finding_stranger);
            // Every tap starts a new timer; a timer started earlier is not cancelled here.
            new RoomCreateTimer(ConnectActivity.this, 3000, 1000).start();
        }
    }

    /**
     * Opens the call in roomId on the room server of the setting. commandLineRun and
     * useValuesFromIntent name ways of starting a call this app has none of.
     */
    public static void connect(ConnectActivity activity, String roomId, boolean commandLineRun, boolean loopback,
                               boolean useValuesFromIntent, int runTimeMs) {
        // Reads the server from the default preferences, falling back to the string resource.
        String roomUrl = PreferenceManager.getDefaultSharedPreferences(activity).getString(
                activity.getString(R.string.pref_room_server_url_key), activity.getString(R.string.pref_room_server_url_default));
        // Only http and https addresses are accepted; anything else shows the dialog and no call
        // starts.
        if (!URLUtil.isHttpUrl(roomUrl) && !URLUtil.isHttpsUrl(roomUrl)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.invalid_url_title)
                    .setMessage(activity.getString(R.string.invalid_url_text, roomUrl))
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, new DialogCancelClickListener(activity))
                    .create()
                    .show();
            return;
        }
        Intent intent = new Intent(activity, CallActivity.class);
        // The server goes in as data and the room id as an extra, which CallActivity.onCreate
        // needs. commandLineRun and useValuesFromIntent are not read.
        intent.setData(Uri.parse(roomUrl));
        intent.putExtra(CallActivity.EXTRA_ROOMID, roomId);
        intent.putExtra(CallActivity.EXTRA_LOOPBACK, loopback);
        intent.putExtra(CallActivity.EXTRA_VIDEO_CALL, true);
        // A runTimeMs of 0 means CallActivity never hangs up by itself.
        intent.putExtra(CallActivity.EXTRA_RUNTIME, runTimeMs);
        activity.startActivity(intent);
    }
}
