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
        // 0: the list has stopped scrolling
        if (newState == 0) {
            int pos = activity.layoutManager.getActiveCardPosition();
            // -1 means there is no active card. Skipping the current position avoids showing the
            // same country again every time scrolling stops.
            if (pos != -1 && pos != activity.currentPosition) {
                activity.showCountry(pos);
            }
        }
    }
}
