/*
 * Click handler for the spam row of the report sheet: it closes the sheet and shows the shared
 * confirmation with the spam message.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

/**
 * Closes the report sheet and shows the confirmation; its button ends the call.
 */
public class ReportSpamClickListener implements View.OnClickListener {

    public final CallFragment fragment;
    public final Dialog sheet;

    public ReportSpamClickListener(CallFragment fragment, Dialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        Dialog confirmation = ReportNudityClickListener.showConfirmation(fragment, sheet, R.string.report_spam_done);
        // The OK button gets the Third dismiss listener, unlike the other two rows.
        confirmation.findViewById(R.id.btn_report_ok).setOnClickListener(new DismissCancelDialogListenerThird(fragment, confirmation));
    }
}
