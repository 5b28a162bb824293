/*
 * Click handler for a dialog button. It puts the activity's phoneNumber on the system clipboard,
 * shows a short confirmation toast and then closes the dialog it was given.
 */
package app.ui.list;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenratix.girlmobilenumber.girlfriendsearch.Girls.GirlsDetailListActivity;

public class CopyNumberListener implements View.OnClickListener {

    public final GirlsDetailListActivity activity;
    public final Dialog dialog;

    public CopyNumberListener(GirlsDetailListActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager cmb = (ClipboardManager)activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever the clipboard held with the number as plain text.
        cmb.setText(activity.phoneNumber);
        Toast.makeText(activity.getApplicationContext(), " Number Copied", Toast.LENGTH_SHORT).show();
        // The dialog is dismissed last, after the copy and the toast have run.
        dialog.dismiss();
    }
}
