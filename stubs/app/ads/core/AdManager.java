package app.ads.core;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service: no ad network is reached here. It loads and shows no ad, leaves
 * the native-ad container as it is, and calls the callback of a show call at once.
 */
public class AdManager {

    public static String nativeAdUnit = "";
    public static String adUnit = "";

    private static AdManager instance;

    public interface AdCallback {
        void onComplete();
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAd(Context context, String unit, String extra) {
    }

    public void showAd(Context context, AdCallback callback, int type, String network) {
        callback.onComplete();
    }

    public void showNativeAd(View container, String unit, String extra, boolean large) {
    }
}
