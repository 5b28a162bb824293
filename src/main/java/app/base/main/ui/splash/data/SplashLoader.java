/*
 * Background task that builds a form body from one application name and posts it to the install
 * endpoint through SplashApi, only logging the returned code or the failure.
 */
package app.base.main.ui.splash.data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.ui.splash.network.SplashApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the application's name to the more-apps server; StartActivity runs it once per install.
 */
public class SplashLoader extends AsyncTask<String, Void, Void> {
    /** StartActivity passes its application context; the request itself needs none. */
    public SplashLoader(Context context) {
    }

    @Override
    public Void doInBackground(String... names) {
        try {
            // Only the first argument is sent, URL-encoded as UTF-8 so spaces and symbols survive
            // the form body; for example "My App" becomes "My+App".
            String body = "application_name=" + URLEncoder.encode(names[0], "UTF-8");
            SplashApi.request(body, "install", true, new SplashApi.SplashCallback() {
                @Override
                public void onResponse(int code, String response) {
                    Log.i("SplashLoader", "install: " + code);
                }

                @Override
                public void onFailure(int code, String message) {
                    Log.e("SplashLoader", "install failed: " + code + message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Nothing is returned, because the outcome is only logged from the callback.
        return null;
    }
}
