/*
 * Handles the SplashApi reply for StartActivity. On success it marks the activity as fetched,
 * prints the code and body, and stores the raw response and a fetch timestamp in appPrefs. It then
 * calls decideSplashSource.
 */
package app.ui.splash;

import android.util.Log;

import app.ui.splash.network.SplashApi;

import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SplashResponseCallback implements SplashApi.SplashCallback {
    public final StartActivity activity;

    @Override
    public void onResponse(int code, String response) {
        activity.alreadyFetched = true;
        System.out.println("Response-" + response);
        System.out.println("Code-" + code);
        // Both values are saved before decideSplashSource is called, so any read of these keys
        // there already sees the new response.
        activity.appPrefs.putString("splash1_json", response);
        Calendar c = Calendar.getInstance();
        // The timestamp is day-month-year with a 24-hour clock, formatted in the default locale
        // and time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        activity.appPrefs.putString("time_of_get_app_splash", formattedDate);
        activity.decideSplashSource();
    }

    public SplashResponseCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // A failure only logs, so alreadyFetched stays unchanged and decideSplashSource is not
        // called.
        Log.e("====", "onFailure: " + statusCode + message);
    }
}
