/*
 * Runnable that sends the fixed splash request through SplashApi when run, and hands the reply to
 * a SplashResponseCallback for the same activity.
 */
package app.ui.splash;

import app.ui.splash.network.SplashApi;

import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

public final class SplashLoadRunnable implements Runnable {
    public final StartActivity activity;

    @Override
    public final void run() {
        SplashApi.request("", "splash_31/548", false, new SplashResponseCallback(activity));
    }

    public SplashLoadRunnable(StartActivity activity) {
        this.activity = activity;
    }

}
