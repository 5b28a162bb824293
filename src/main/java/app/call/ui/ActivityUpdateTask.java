/*
 * Posts the message as an error report on the call activity's UI thread, but only while the
 * client's error flag is unset, then sets that flag so later runs do nothing.
 */
package app.call.ui;

import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.CallActivity;

public class ActivityUpdateTask implements Runnable{

    private final PeerConnectionClient client;
    private final String message;
    public ActivityUpdateTask(PeerConnectionClient client,String message){
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        if(client.errorOccurred)return;

        // Throws ClassCastException unless the client's event handler is a CallActivity.
        CallActivity activity = (CallActivity) client.events;
        activity.runOnUiThread(new CallActivity.ReportErrorTask(activity, message));
        client.errorOccurred = true;
    }
}
