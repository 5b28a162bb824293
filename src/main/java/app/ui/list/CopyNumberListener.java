package app.ui.list;

import android.annotation.SuppressLint;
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

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // The application context serves both the clipboard and the toast.
        ClipboardManager cmb = (ClipboardManager)activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(activity.phoneNumber);
        // 0 is the short toast duration, and the lint suppression covers passing it as a literal.
        Toast.makeText(activity.getApplicationContext(), " Number Copied", 0).show();
        // The dialog closes only after the copy, so an exception above leaves it open.
        dialog.dismiss();
    }
}
