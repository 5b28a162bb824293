/*
 * Click handler for a dialog in BackActivity. It closes the dialog, starts StartActivity and then
 * finishes BackActivity, so pressing back does not return to it.
 */
package app.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.BackActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

public class BackExitListener implements View.OnClickListener {

    public final BackActivity activity;
    public final Dialog dialog;

    public BackExitListener(BackActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
