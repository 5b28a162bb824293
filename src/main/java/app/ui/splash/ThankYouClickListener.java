/*
 * Click handler for a dialog in BackActivity. It closes the dialog and asks the AdManager
 * singleton to show an ad. Only when the ad flow calls onComplete does it start ThankYouActivity
 * and finish BackActivity.
 */
package app.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.BackActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.ThankYouActivity;

import app.ads.core.AdManager;

public class ThankYouClickListener implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AdManager.getInstance(activity).showAd(activity, new AdManager.AdCallback() {

            @Override
            public void onComplete() {
                activity.startActivity(new Intent(activity, ThankYouActivity.class));
                // Finishing inside the callback keeps BackActivity alive until the ad flow has
                // completed.
                activity.finish();
            }
        }, 0, "");
    }

    public ThankYouClickListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
