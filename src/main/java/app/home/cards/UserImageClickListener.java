/*
 * On a tap, opens Rock_UserList with the tapped image's drawable ID and its position as the extras
 * "user_image" and "pos", after a one-shot Timer task.
 */
package app.home.cards;

import android.content.Intent;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.chat.Rock_UserList;

import java.util.Timer;
import java.util.TimerTask;

public class UserImageClickListener implements View.OnClickListener {
  public final UserImageAdapter adapter;
  public final int position;

  public UserImageClickListener(UserImageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Timer timer = new Timer();
    // It runs once at delay 0 and cancels its own Timer first, so the 3 ms period never repeats
    // and one tap starts one activity from the Timer thread.
    timer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        timer.cancel(); // Stop the timer

        // Start the Rock_UserList activity with additional data
        Intent intent = new Intent(adapter.context, Rock_UserList.class);
        intent.putExtra("user_image", adapter.imageResIds[position]);
        intent.putExtra("pos", position);
        adapter.context.startActivity(intent);
      }
    }, 0, 3); // Runs at once; period of 3ms
  }
}
