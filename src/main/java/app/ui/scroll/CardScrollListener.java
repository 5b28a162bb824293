/*
 * Waits for the card slider to stop scrolling, reads the active card position from the activity's
 * layoutManager, and asks the activity to show that country.
 */
package app.ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.girlmobilenumber.girlfriendsearch.Activity.MainActivity;

public class CardScrollListener extends RecyclerView.OnScrollListener{

    public final MainActivity activity;

    public CardScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state triggers anything, so dragging and settling do nothing and the check
        // runs once per stop.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int pos = activity.layoutManager.getActiveCardPosition();
            // Skipping the current position avoids showing the
            // same country again every time scrolling stops.
            if (pos != RecyclerView.NO_POSITION && pos != activity.currentPosition) {
                activity.showCountry(pos);
            }
        }
    }
}
