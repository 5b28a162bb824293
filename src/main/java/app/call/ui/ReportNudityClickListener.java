/*
 * Click handler for the nudity row of the report sheet, which also holds the confirmation dialog
 * builder that the language and spam rows reuse.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

/**
 * Closes the report sheet and shows the confirmation; its button ends the call.
 */
public class ReportNudityClickListener implements View.OnClickListener {

    public final CallFragment fragment;
    public final Dialog sheet;

    public ReportNudityClickListener(CallFragment fragment, Dialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        Dialog confirmation = showConfirmation(fragment, sheet, R.string.report_nudity_done);
        // The button is wired after show() returns, so each row can attach its own listener to the
        // same layout.
        confirmation.findViewById(R.id.btn_report_ok).setOnClickListener(new DismissCancelDialogListener(fragment, confirmation));
    }

    /**
     * Closes the report sheet and shows the confirmation with the given message; the three report
     * rows share it and each sets the confirmation's button.
     */
    static Dialog showConfirmation(CallFragment fragment, Dialog sheet, int message) {
        // The sheet is dismissed first, so only the confirmation is on screen.
        sheet.dismiss();
        Dialog confirmation = new Dialog(fragment.getActivity());
        confirmation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmation.setContentView(R.layout.dialog_report_done);
        // Not cancelable: back and outside taps cannot close it, so its button is the only way
        // out.
        confirmation.setCancelable(false);
        ((TextView) confirmation.findViewById(R.id.tv_report_done)).setText(message);
        confirmation.show();
        return confirmation;
    }
}
