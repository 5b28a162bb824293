/*
 * Opens the chat screen for one UserListAdapter row after an ad finishes. It keeps the adapter and
 * the row position, and on a click asks AdManager to show an ad. Only the onComplete callback
 * starts Rock_ChatActivity, passing that row's name and image ID as extras.
 */
package app.home.cards;

import android.content.Intent;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.chat.Rock_ChatActivity;

import app.ads.core.AdManager;

import java.util.Timer;
import java.util.TimerTask;

public class UserClickListener implements View.OnClickListener {
  public final UserListAdapter adapter;
  public final int position;

  public UserClickListener(UserListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    AdManager.getInstance(adapter.context).showAd(adapter.context, new AdManager.AdCallback() {
      @Override
      public void onComplete() {
        Timer timer = new Timer();
        // The task cancels its own Timer on its first run, at delay 0, so the 3 ms period never
        // fires again and the activity starts once per completed ad; that start runs on the
        // Timer's background thread.
        timer.scheduleAtFixedRate(new TimerTask() {
          @Override
          public void run() {
            timer.cancel(); // Stop the timer
            Intent intent = new Intent(adapter.context, Rock_ChatActivity.class);

            // Pass data to the chat activity
            intent.putExtra("username", adapter.names[position]);
            // The arrays are read when the timer runs, not at bind time, so they must still hold
            // this position then.
            intent.putExtra("dp", adapter.imageResIds[position]);

            adapter.context.startActivity(intent);
          }
        }, 0, 3); // Runs at once; period of 3ms
      }
    }, 0, "Admob");
  }
}
