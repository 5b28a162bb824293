/*
 * Runs MainActivity under Robolectric and drives the card slider through scrolls, flings and taps.
 * Fake time is advanced with settle, and the results are read back from the layout manager, the
 * snap helper and the smooth scroller. Each test starts the activity afresh with started. It then
 * checks which card is active, where that card's left edge lies and which country label is shown.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.girlmobilenumber.girlfriendsearch.Cardslider.CardSliderLayoutManager;
import com.zenratix.girlmobilenumber.girlfriendsearch.Girls.CountryListActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Girls.GirlsListActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.cardsnap.CardSmoothScroller;
import app.ui.cardsnap.CardSnapHelper;

@RunWith(RobolectricTestRunner.class)
public class CardSliderTest {

    /** Runs the scroll, snap and label animations to their end. */
    static void settle() {
        // Advances the main looper's fake clock by three seconds so that pending animations
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static MainActivity started() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    static String shownCountry(MainActivity main) {
        // The two labels crossfade, so the more opaque one is the one showing.
        TextView shown = main.labelA.getAlpha() > main.labelB.getAlpha() ? main.labelA : main.labelB;
        return shown.getText().toString();
    }

    static int leftOf(CardSliderLayoutManager lm, int position) {
        return lm.getDecoratedLeft(lm.findViewByPosition(position));
    }

    @Test
    public void scrollingToTheThirdCardShowsItsCountryAndATapOnItOpensItsGirls() {
        MainActivity main = started();
        CardSliderLayoutManager lm = main.layoutManager;
        assertEquals(0, lm.getActiveCardPosition());
        assertEquals("INDIAN", shownCountry(main));

        // a scroll that stops a quarter card short: the snap finishes it
        main.recyclerView.smoothScrollBy(2 * lm.cardWidth - lm.cardWidth / 4, 0);
        settle();
        // Stopping a quarter card short, the snap still brings card 2 exactly to activeCardLeft.
        assertEquals(2, lm.getActiveCardPosition());
        assertEquals(lm.activeCardLeft, leftOf(lm, 2));
        assertEquals("CANADIAN", shownCountry(main));

        // A tap on card 2 opens GirlsListActivity with card 2's photo and records 2 in
        // selectedCountry.
        main.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GirlsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.drawable.p3, intent.getIntExtra("photo", 0));
        assertEquals(2, CountryListActivity.selectedCountry);
    }

    @Test
    public void flingTargetsWholeCardsAtMostThreeWithinTheListAndSnapGoesToTheNearerCard() {
        MainActivity main = started();
        RecyclerView rv = main.recyclerView;
        CardSliderLayoutManager lm = main.layoutManager;
        CardSnapHelper snap = (CardSnapHelper) rv.getOnFlingListener();

        // 1500 px/s flings about 2.6 card widths
        rv.fling(1500, 0);
        settle();
        assertEquals(2, lm.getActiveCardPosition());
        assertEquals("CANADIAN", shownCountry(main));
        // From card 2, velocity 500 and -2000 give -1 (no target), while 5000 stops at 5, three
        // cards on.
        assertEquals(-1, snap.findTargetSnapPosition(lm, 500, 0));
        assertEquals(5, snap.findTargetSnapPosition(lm, 5000, 0));
        assertEquals(-1, snap.findTargetSnapPosition(lm, -2000, 0));

        // the next card stopped past the active card's middle: the active card stays under it
        rv.smoothScrollBy(lm.cardWidth / 4, 0);
        settle();
        assertEquals(2, lm.getActiveCardPosition());
        // Card 3 ends up 1 px inside the active place: it is the top view, but it is right of the
        // middle, so card 2 stays active.
        assertEquals(lm.activeCardRight - 1, leftOf(lm, 3));

        // scrollHorizontallyBy clamps the scroll at the last card, 8, which becomes active.
        rv.scrollBy(10 * lm.cardWidth, 0);
        assertEquals(8, lm.getActiveCardPosition());
        // From the last card, a forward fling has no target and a backward one goes to 6.
        assertEquals(-1, snap.findTargetSnapPosition(lm, 1500, 0));
        assertEquals(6, snap.findTargetSnapPosition(lm, -1500, 0));
    }

    @Test
    public void smoothScrollDistanceBringsACardToTheActivePlace() {
        MainActivity main = started();
        RecyclerView rv = main.recyclerView;
        CardSliderLayoutManager lm = main.layoutManager;
        CardSmoothScroller scroller = new CardSmoothScroller(lm, main);
        // a card to the right moves left by its distance from the active place
        assertEquals(-lm.cardWidth, scroller.calculateDxToMakeVisible(lm.findViewByPosition(1), 0));

        // card 4 is 30 px into the active place; card 2 lies in the pile
        rv.scrollBy(4 * lm.cardWidth - 30, 0);
        scroller.setTargetPosition(2);
        // The scroll offset is 4w - 30 and card 2 needs 2w, so the scroller returns 2w - 30 toward
        // the start.
        assertEquals(lm.cardWidth + lm.cardWidth - 30, scroller.calculateDxToMakeVisible(lm.findViewByPosition(2), 0));

        // a tap on the card right of the active one scrolls it into the active place
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        settle();
        assertEquals(5, lm.getActiveCardPosition());
        assertEquals(lm.activeCardLeft, leftOf(lm, 5));
        // This goes through CardSmoothScroller, and computeScrollVectorForPosition gives it the
        // leftward direction.
        rv.smoothScrollToPosition(2);
        settle();
        assertEquals(2, lm.getActiveCardPosition());
        assertEquals(lm.activeCardLeft, leftOf(lm, 2));
        assertEquals("CANADIAN", shownCountry(main));
    }
}
