package app.ui.cardsnap;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zenratix.girlmobilenumber.girlfriendsearch.Cardslider.CardSliderLayoutManager;

public class CardSmoothScroller extends LinearSmoothScroller {

    public final CardSliderLayoutManager layoutManager;

    public CardSmoothScroller(CardSliderLayoutManager lm, Context context) {
        super(context);
        layoutManager = lm;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        int layoutPosition = layoutManager.getDecoratedLeft(view);
        // view lies right of the active card: move it back to the active card's left edge
        if (layoutPosition > layoutManager.activeCardLeft) {
            return layoutManager.activeCardLeft - layoutPosition;
        }

        // dt adds what is still needed to push the top card past the active card's right edge.
        int dt = 0;
        int currentPosition = 0;
        final View edgeView = layoutManager.getTopView();
        if (edgeView != null) {
            currentPosition = layoutManager.getPosition(edgeView);
            if (currentPosition != getTargetPosition()) {
                int lastScrolledPosition = layoutManager.getDecoratedLeft(edgeView);
                if (lastScrolledPosition >= layoutManager.activeCardLeft &&
                        lastScrolledPosition < layoutManager.activeCardRight) {
                    dt = layoutManager.activeCardRight - lastScrolledPosition;
                }
            }
        }
        // one card width for every card between the top card and the target
        int targetPositionOffset = Math.max(0, currentPosition - getTargetPosition() - 1);
        // With currentPosition 5, target 2, cardWidth 300 and dt 40, this gives max(0, 2) * 300 + 40
        // = 640.
        return targetPositionOffset * layoutManager.cardWidth + dt;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The display metrics are ignored, so the same value is returned on every screen.
        return 0.5f;
    }
}
