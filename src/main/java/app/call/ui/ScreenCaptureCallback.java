/*
 * Handles the screen-capture projection stopping by posting a ReportErrorTask to the call
 * activity's UI thread, with a message that capture permission was revoked.
 */
package app.call.ui;

import android.media.projection.MediaProjection;

import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.CallActivity;

public class ScreenCaptureCallback extends MediaProjection.Callback {
    public final CallActivity activity;

    public ScreenCaptureCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        activity.runOnUiThread(new CallActivity.ReportErrorTask(activity, "User revoked permission to capture the screen."));
    }
}
