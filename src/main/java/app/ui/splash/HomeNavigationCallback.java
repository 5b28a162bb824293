/*
 * AdManager callback that starts HomeActivity from StartActivity once the ad flow reports
 * completion; StartActivity is not finished here, so it stays on the back stack.
 */
package app.ui.splash;

import android.content.Intent;

import com.zenratix.girlmobilenumber.girlfriendsearch.Activity.HomeActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

import app.ads.core.AdManager;

public class HomeNavigationCallback implements AdManager.AdCallback {

    public final StartActivity activity;

    public HomeNavigationCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
