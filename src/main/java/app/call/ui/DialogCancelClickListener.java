/*
 * Dialog button handler that only cancels the dialog it was clicked in.
 */
package app.call.ui;

import android.content.DialogInterface;

import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.ConnectActivity;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public DialogCancelClickListener(final ConnectActivity activity) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        dialog.cancel();
    }
}
