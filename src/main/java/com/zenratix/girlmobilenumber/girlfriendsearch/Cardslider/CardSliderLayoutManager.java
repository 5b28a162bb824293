/*
 * Positions the slider's cards from one number, scrollOffset, which scrolling and layout both
 * change and fill reads on every pass. fill rebuilds all children from position 0, and updateState
 * turns each card's unclamped offset into bounds, scale and alpha in a per-position CardItemState.
 * getTopView and getActiveCardPosition read the laid-out views back to name the active card.
 * computeScrollVectorForPosition gives CardSmoothScroller its direction.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Cardslider;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import java.util.ArrayList;

import app.ui.cardsnap.CardItemState;
import app.ui.cardsnap.CardSmoothScroller;

/**
 * Lays the slider's cards out as a stack: the active card at activeCardLeft, the cards after it
 * side by side to its right, and the cards scrolled past it piled up to its left, smaller and
 * hidden past three deep. Scrolling moves every card by the same distance until it joins the pile.
 */
public class CardSliderLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Cards more than three widths past the active place stop moving and shrinking, and they are
     * hidden.
     */
    private static final int STACK_DEPTH = 3;

    public final int activeCardLeft;
    public final int activeCardRight;
    public final int cardWidth;

    /**
     * position * cardWidth when the card at position sits exactly at activeCardLeft.
     */
    private int scrollOffset;
    /**
     * One CardItemState per position, reused across fills; cleared only when the list becomes
     * empty.
     */
    private final SparseArray<CardItemState> cardStates = new SparseArray<>();

    /**
     * Where one card is laid out and how it is drawn.
     */
    public interface CardState {
    }

    /**
     * attrs and the style arguments are not read; all geometry comes from dimension resources.
     */
    public CardSliderLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        cardWidth = context.getResources().getDimensionPixelSize(R.dimen.card_width);
        activeCardLeft = context.getResources().getDimensionPixelSize(R.dimen.left_offset);
        activeCardRight = activeCardLeft + cardWidth;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every view is recycled and scrolling restarts at 0.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            cardStates.clear();
            scrollOffset = 0;
            return;
        }
        // Pulls the offset back when items were removed; with 5 items and cardWidth 300 it is
        // capped at 1200.
        scrollOffset = Math.min(scrollOffset, (state.getItemCount() - 1) * cardWidth);
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // the last card can go no further left than the active place
        int newOffset = Math.max(0, Math.min(scrollOffset + dx, (state.getItemCount() - 1) * cardWidth));
        // The consumed distance can be less than dx at either end: at offset 1100 with dx 300 and
        // a cap of 1200 it returns 100, which tells RecyclerView the edge was reached.
        int scrolled = newOffset - scrollOffset;
        scrollOffset = newOffset;
        fill(recycler, state.getItemCount());
        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CardSmoothScroller scroller = new CardSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int active = getActiveCardPosition();
        if (active == RecyclerView.NO_POSITION) {
            return null;
        }
        // Only a direction: -1, 0 or 1. The result is null when no card is laid out.
        return new PointF(Integer.signum(targetPosition - active), 0);
    }

    /**
     * The frontmost card that has come into the active place: the highest position whose left
     * edge is left of activeCardRight. Null with no cards.
     */
    public View getTopView() {
        View top = null;
        int topPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            // Piled cards also pass the left-edge test, so the highest position wins; a card
            // coming from the right becomes top once its left edge passes activeCardRight.
            if (getDecoratedLeft(child) < activeCardRight && position > topPosition) {
                top = child;
                topPosition = position;
            }
        }
        return top;
    }

    /**
     * The top card once it covers more than half of the active place, else the card under it.
     */
    public int getActiveCardPosition() {
        View top = getTopView();
        if (top == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = getPosition(top);
        // With activeCardLeft 100 and cardWidth 300, a top card at left 240 (under 250) is active,
        // while at left 260 the card under it is active.
        return getDecoratedLeft(top) < activeCardLeft + cardWidth / 2 ? position : position - 1;
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        // Each pass starts with all children scrapped, re-adds the visible ones and recycles
        // whatever scrap is left.
        detachAndScrapAttachedViews(recycler);
        // Starts at 0 every time, so piled cards, including hidden ones, are laid out again.
        for (int position = 0; position < itemCount; position++) {
            int offset = activeCardLeft + position * cardWidth - scrollOffset;
            // Positions only move further right, so the first card starting past the right edge
            // ends the loop.
            if (offset >= getWidth()) {
                break;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            CardItemState card = updateState(view, position, offset);
            layoutDecorated(view, card.startX, card.startY, card.endX, card.endY);
            view.setScaleX(card.scale);
            view.setScaleY(card.scale);
            view.setAlpha(card.alpha);
        }
        // Recycling takes a holder off the scrap list, so the loop walks a copy.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * offset is the card's left edge as if no pile stopped it; a card past activeCardLeft goes
     * into the pile, one third of activeCardLeft further left and a tenth smaller per card width.
     */
    private CardItemState updateState(View view, int position, int offset) {
        CardItemState card = cardStates.get(position);
        if (card == null) {
            card = new CardItemState();
            card.index = position;
            card.layoutManager = this;
            cardStates.put(position, card);
        }
        // With activeCardLeft 90 and cardWidth 300, offset -210 gives depth 1, so startX is 90 -
        // 30 = 60 and scale is 0.9. Offset -810 gives depth 3, so the card is hidden.
        float depth = Math.max(0, activeCardLeft - offset) / (float) cardWidth;
        float shown = Math.min(depth, STACK_DEPTH);
        card.view = view;
        card.offset = offset;
        // Cards at or right of the active place keep their offset at full size.
        card.startX = offset >= activeCardLeft ? offset
                : activeCardLeft - Math.round(shown * activeCardLeft / STACK_DEPTH);
        card.endX = card.startX + cardWidth;
        card.startY = getPaddingTop();
        card.endY = card.startY + getDecoratedMeasuredHeight(view);
        card.scale = 1f - 0.1f * shown;
        card.alpha = depth < STACK_DEPTH ? 1f : 0f;
        return card;
    }
}
