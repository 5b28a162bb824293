/*
 * Closes a dialog when a button is tapped, starting the click_effect animation on that button
 * first.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

public final class DialogButtonListener implements View.OnClickListener {
  public final Button button;
  public final Dialog dialog;
  public final Context context;

  public DialogButtonListener(Context context, Button button, Dialog dialog) {
    this.context = context;
    this.button = button;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Animation clickEffect = AnimationUtils.loadAnimation(context, R.anim.click_effect);
    button.startAnimation(clickEffect);
    // The animation is started but not waited for, and cancel() follows at once; cancel also calls
    // any OnCancelListener set on the dialog, which dismiss alone would not.
    dialog.cancel();
  }
}
