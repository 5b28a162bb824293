/*
 * Click handler that shares the activity's phone number as plain text through the system chooser,
 * then closes the dialog.
 */
package app.main.ui.girls.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.Girls.GirlsDetailListActivity;

public class ShareNumberListener implements View.OnClickListener {

    public final GirlsDetailListActivity activity;
    public final Dialog dialog;

    public ShareNumberListener(GirlsDetailListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // phoneNumber is read at click time, so the number held when the row is tapped is the one
        // shared.
        share.putExtra(Intent.EXTRA_TEXT, activity.phoneNumber);
        activity.startActivity(Intent.createChooser(share, "Share Number"));
        // The dialog is closed only after the chooser has been started.
        dialog.dismiss();
    }
}
