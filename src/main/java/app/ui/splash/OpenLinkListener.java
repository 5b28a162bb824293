/*
 * On click, opens the stored url with an ACTION_VIEW intent. If no installed app can handle it,
 * the ActivityNotFoundException is caught and ignored, so the click simply does nothing.
 */
package app.ui.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

public class OpenLinkListener implements View.OnClickListener {

    public final StartActivity activity;
    public final String url;

    public OpenLinkListener(StartActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        try {
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
