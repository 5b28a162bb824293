/*
 * Shows nine photo cards in a snapping RecyclerView, with a country name above them that changes
 * with the chosen card. onCreate connects the adapter, a CardScrollListener that is given this
 * activity, the snap helper, and two stacked labels, and reads the animation duration and x
 * offsets from resources. A click on the active card opens GirlsListActivity with that card's
 * photo and stores its position in CountryListActivity.selectedCountry. A click on a card to the
 * right scrolls to that card and calls showCountry, which cross-fades the labels and updates
 * currentPosition.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.core.AdManager;
import app.ui.cardsnap.CardSnapHelper;
import app.ui.scroll.CardScrollListener;
import app.ui.slider.SliderAdapter;

import com.zenratix.girlmobilenumber.girlfriendsearch.Cardslider.CardSliderLayoutManager;
import com.zenratix.girlmobilenumber.girlfriendsearch.Girls.CountryListActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Girls.GirlsListActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Parallel to photos by index: card i shows photos[i] and the label reads countries[i].
     */
    public final String[] countries = {"INDIAN", "PAKISTANI", "CANADIAN", "AUSTRALIAN", "JAPANESE", "COMBODIAN", "CHINESE", "SPANISH", "BELGIUM"};
    public final int[] photos = new int[]{R.drawable.p1, R.drawable.p2,
            R.drawable.p3, R.drawable.p4,
            R.drawable.p5, R.drawable.p6,
            R.drawable.p7, R.drawable.p8,
            R.drawable.p9};

    /**
     * photos.length equals countries.length; positions past those lengths wrap through the %
     * lookups below.
     */
    public final SliderAdapter adapter = new SliderAdapter(photos, photos.length, new CardClickListener());

    /**
     * Two labels occupy the same spot; one is shown at alpha 1 and the other waits at alpha 0, and
     * showCountry swaps which is which.
     */
    public TextView labelA, labelB;
    public RecyclerView recyclerView;
    public CardSliderLayoutManager layoutManager;

    /**
     * Index of the country last shown; it starts at 0 to match countries[0] set in onCreate, and
     * showCountry compares against it to pick a direction.
     */
    public int currentPosition;
    public long animationDuration;
    /**
     * leftOffset is the x where the shown label rests; cardWidth is the x off to the right where a
     * hidden label waits.
     */
    public int leftOffset, cardWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), AdManager.nativeAdUnit, "", true);
        findViewById(R.id.backkey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new CardScrollListener(MainActivity.this));
        // The layout manager comes from the layout XML; the cast throws ClassCastException if the
        // XML sets a different one.
        layoutManager = (CardSliderLayoutManager) recyclerView.getLayoutManager();
        new CardSnapHelper().attachToRecyclerView(recyclerView);
        animationDuration = getResources().getInteger(R.integer.labels_animation_duration);
        leftOffset = getResources().getDimensionPixelSize(R.dimen.left_offset);
        cardWidth = getResources().getDimensionPixelSize(R.dimen.card_width);

        labelA = (TextView) findViewById(R.id.tv_country_1);
        labelB = (TextView) findViewById(R.id.tv_country_2);
        // Starting state: labelA is shown at leftOffset, and labelB sits hidden at cardWidth until
        // the first swap.
        labelA.setX(leftOffset);
        labelB.setX(cardWidth);

        labelA.setText(countries[0]);
        labelB.setAlpha(0f);
        labelA.setTypeface(Typeface.createFromAsset(getAssets(), "open-sans-extrabold.ttf"));
        labelB.setTypeface(Typeface.createFromAsset(getAssets(), "open-sans-extrabold.ttf"));

    }

    /**
     * Opens the list for the active card; a click on a card further right scrolls to it instead.
     */
    public class CardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            final CardSliderLayoutManager lm = (CardSliderLayoutManager) recyclerView.getLayoutManager();

            // Clicks are ignored while a scroll is in progress, because the active position is
            // still changing.
            if (lm.isSmoothScrolling()) {
                return;
            }

            final int selectedPosition = lm.getActiveCardPosition();
            // With no active card there is nothing to compare against, so the click is dropped.
            if (selectedPosition == RecyclerView.NO_POSITION) {
                return;
            }

            final RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(v);
            // If v is not in a holder, clickedPosition is -1; since selectedPosition is at least 0
            // here, that matches neither branch below and the click does nothing.
            int clickedPosition = viewHolder == null ? RecyclerView.NO_POSITION : viewHolder.getAdapterPosition();
            if (clickedPosition == selectedPosition) {

                final Intent intent = new Intent(MainActivity.this, GirlsListActivity.class);
                // The % keeps the index inside photos, e.g. position 10 gives 10 % 9 = 1, which is
                // p2.
                intent.putExtra("photo", photos[selectedPosition % photos.length]);
                // The static field is set before startActivity so the next screen can read the
                // chosen position.
                CountryListActivity.selectedCountry = clickedPosition;
                // Scene transitions need API 21, so older devices get a plain start.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent);
                } else {
                    CardView cardView = (CardView) v;
                    // The card's last child becomes the shared element under the name "shared";
                    // the cast assumes every clicked view is a CardView.
                    View sharedView = cardView.getChildAt(cardView.getChildCount() - 1);
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(MainActivity.this, sharedView, "shared");
                    startActivity(intent, options.toBundle());
                }
            } else if (clickedPosition > selectedPosition) {
                // Only cards to the right of the active one scroll; clicks on cards to its left
                // fall through with no effect.
                recyclerView.smoothScrollToPosition(clickedPosition);

                // The label changes right away rather than waiting for the scroll to finish.
                showCountry(clickedPosition);
            }
        }

    }


    /**
     * Swaps the two country labels: the hidden one fades and slides in with the new text.
     */
    public void showCountry(final int newCountryPosition) {

        final int[] animH = new int[]{R.anim.slide_in_right, R.anim.slide_out_left};
        final int[] animV = new int[]{R.anim.slide_in_top, R.anim.slide_out_bottom};

        // A move to a lower index counts as toRight, e.g. going from 3 to 1 brings the new label
        // in from the left.
        final boolean toRight = newCountryPosition < currentPosition;
        if (toRight) {
            animH[0] = R.anim.slide_in_left;
            animH[1] = R.anim.slide_out_right;
            animV[0] = R.anim.slide_in_bottom;
            animV[1] = R.anim.slide_out_top;
        }

        // Wraps like the photo lookup, e.g. position 11 gives 11 % 9 = 2, which is CANADIAN.
        final String newText = countries[newCountryPosition % countries.length];


        TextView invisibleText;
        TextView visibleText;
        // The label with the higher alpha counts as visible; when both alphas are equal, labelB is
        // taken as visible and labelA is reused.
        if (labelA.getAlpha() > labelB.getAlpha()) {
            visibleText = labelA;
            invisibleText = labelB;
        } else {
            visibleText = labelB;
            invisibleText = labelA;
        }

        // When toRight, the new label starts at x 0 and the old one slides out to cardWidth;
        // otherwise the new one starts at cardWidth and the old one slides to 0. Either way, the
        // new label ends at leftOffset.
        final int vOffset;
        if (toRight) {
            invisibleText.setX(0);
            vOffset = cardWidth;
        } else {
            invisibleText.setX(cardWidth);
            vOffset = 0;
        }
        invisibleText.setText(newText);

        // All four animators run together over one duration, so the fade and the slide stay in
        // step.
        final ObjectAnimator iA = ObjectAnimator.ofFloat(invisibleText, "alpha", 1f);
        final ObjectAnimator vA = ObjectAnimator.ofFloat(visibleText, "alpha", 0f);
        final ObjectAnimator iX = ObjectAnimator.ofFloat(invisibleText, "x", leftOffset);
        final ObjectAnimator vX = ObjectAnimator.ofFloat(visibleText, "x", vOffset);

        final AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(iA, vA, iX, vX);
        animSet.setDuration(animationDuration);
        animSet.start();

        // currentPosition is updated as soon as the animation starts, so a quick second call
        // compares against the new index.
        currentPosition = newCountryPosition;
    }

}
