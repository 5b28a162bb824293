/*
 * Snaps a card slider to whole cards after drags and flings, and works only with
 * CardSliderLayoutManager. findSnapView picks the manager's top view. calculateDistanceToFinalSnap
 * then starts its own smooth scroll to line that card up and returns zero, so the base class adds
 * no movement. findTargetSnapPosition turns a fling into a move of at most three cards, and
 * createScroller supplies the CardSmoothScroller that performs it.
 */
package app.ui.cardsnap;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.SnapHelper;

import com.zenratix.girlmobilenumber.girlfriendsearch.Cardslider.CardSliderLayoutManager;

import java.security.InvalidParameterException;

public class CardSnapHelper extends SnapHelper {

    /**
     * Set in attachToRecyclerView(). calculateDistanceToFinalSnap() and createScroller()
     * dereference it, so they need the helper attached first.
     */
    public RecyclerView recyclerView;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The cast throws ClassCastException for any other layout manager; attachToRecyclerView
        // rejects those before any snapping happens.
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        int left = lm.getDecoratedLeft(targetView);
        int activeLeft = lm.activeCardLeft;
        int cardWidth = lm.cardWidth;
        // The midpoint splits the active slot: a card whose left edge is before it snaps back into
        // the slot, and any other card is pushed just past snap.
        int midpoint = activeLeft + cardWidth / 2;
        final int snap = activeLeft + cardWidth;
        int dx = 0;
        int dy = 0;

        if (left < midpoint) {
            int positionIndex = lm.getPosition(targetView);
            int currentIndex = lm.getActiveCardPosition();
            if (positionIndex != currentIndex) {
                // Scrolls by whole cards toward the target; with active card 5, target 3 and
                // cardWidth 300, dx is -(5 - 3) * 300 = -600.
                dx = -(currentIndex - positionIndex) * lm.cardWidth;
            } else {
                // The target is already the active card, so only the leftover offset is removed;
                // left 130 with activeLeft 100 gives dx 30.
                dx = left - activeLeft;
            }
        } else {
            // With left 420 and snap 400, dx is 21.
            dx = left - snap + 1;
        }
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, dy, new AccelerateInterpolator(), Integer.MIN_VALUE);
        }
        // the scroll is started above, so the snap helper itself moves nothing
        return new int[2];
    }

    @Override
    public LinearSmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        return new CardSmoothScroller(lm, recyclerView.getContext());
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return ((CardSliderLayoutManager) layoutManager).getTopView();
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        int itemCount = lm.getItemCount();
        if (itemCount == 0) {
            return -1;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider pointProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // The vector toward the last item tells which way positions grow; a null vector gives no
        // direction, so there is no snap target.
        PointF towardsPoint = pointProvider.computeScrollVectorForPosition(itemCount - 1);
        if (towardsPoint == null) {
            return -1;
        }

        int[] distances = calculateScrollDistance(velocityX, velocityY);

        int finalDeltaX = distances[0];
        // Both operands are int, so the quotient is already truncated toward zero; a delta of 700
        // with cardWidth 300 gives 2, and -700 gives -2.
        int finalRoundBestStartDeltaIndex = (int) (finalDeltaX > 0 ? Math.floor(finalDeltaX / lm.cardWidth) : Math.ceil(finalDeltaX / lm.cardWidth));
        // move by at most three cards per fling
        finalRoundBestStartDeltaIndex = Math.min(3, Math.abs(finalRoundBestStartDeltaIndex)) * Integer.signum(finalRoundBestStartDeltaIndex);
        if (towardsPoint.x < 0.0f) {
            finalRoundBestStartDeltaIndex = -finalRoundBestStartDeltaIndex;
        }
        // -1 equals RecyclerView.NO_POSITION, so a fling shorter than one card yields no target
        // position.
        if (finalRoundBestStartDeltaIndex == 0) {
            return -1;
        }
        final int currentPosition = lm.getActiveCardPosition();
        if (currentPosition == -1) {
            return -1;
        }
        int targetPosition = currentPosition + finalRoundBestStartDeltaIndex;
        // A target past either end is rejected, not clamped to the first or last card.
        if (targetPosition < 0 || targetPosition >= itemCount) {
            return -1;
        }
        return targetPosition;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Null is allowed and detaches the helper; any other layout manager throws here.
        if (recyclerView != null && !(recyclerView.getLayoutManager() instanceof CardSliderLayoutManager)) {
            throw new InvalidParameterException("LayoutManager must be instance of CardSliderLayoutManager");
        }
        this.recyclerView = recyclerView;
    }
}
