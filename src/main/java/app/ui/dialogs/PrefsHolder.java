/*
 * Wraps a single public SharedPreferences field that stays null until a caller assigns it.
 */
package app.ui.dialogs;

import android.content.SharedPreferences;

public class PrefsHolder {
  public SharedPreferences preferences;
}
