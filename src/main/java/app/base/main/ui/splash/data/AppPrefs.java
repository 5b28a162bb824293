/*
 * Reads and writes strings in one private preferences file, opened through the application context
 * so callers may pass any Context.
 */
package app.base.main.ui.splash.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own string store (the cached more-apps list and its time): a light wrapper over one
 * SharedPreferences file, which Android itself keeps as a single instance.
 */
public class AppPrefs {
    private final SharedPreferences preferences;

    private AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        // Each call builds a new wrapper around the same named file, holding the application
        // context rather than the caller's.
        return new AppPrefs(context.getApplicationContext());
    }

    /** An unset key gives "". */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes in the background, so this returns before the value reaches disk.
        preferences.edit().putString(key, value).apply();
    }
}
