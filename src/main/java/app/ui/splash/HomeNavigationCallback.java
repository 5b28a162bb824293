package app.ui.splash;

import android.content.Intent;

import com.zenratix.girlmobilenumber.girlfriendsearch.Activity.HomeActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

import e.g.a.n;

public class HomeNavigationCallback implements n.d_2 {

    public final StartActivity activity;

    public HomeNavigationCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // This activity is not finished, so it stays on the back stack beneath HomeActivity.
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
