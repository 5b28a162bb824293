/*
 * Another copy of the dismiss-and-hang-up handler, for a further dialog button.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

public class DismissCancelDialogListenerThird implements View.OnClickListener {

    public final CallFragment roomOwner;
    public final Dialog dialog;

    public DismissCancelDialogListenerThird(CallFragment owner, Dialog dialog) {
        this.roomOwner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();

        // The owner's timer is cancelled before the hang-up, and host is reached statically, not
        // through roomOwner.
        this.roomOwner.disconnectTimer.cancel();

        CallFragment.host.hangUp();
    }
}
