/*
 * Runnable that sets the given AppListAdapter on the StartActivity's moreAppsGrid when it is run,
 * so whoever runs it decides when the assignment happens.
 */
package app.ui.splash;

import app.ui.splash.applist.AppListAdapter;

import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

public final class AdapterAssigner implements Runnable {
    public final StartActivity activity;
    public final AppListAdapter adapter;

    @Override
    public final void run() {
        activity.moreAppsGrid.setAdapter(adapter);
    }

    public AdapterAssigner(StartActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

}
