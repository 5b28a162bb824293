/*
 * Mutable record implementing CardSliderLayoutManager.CardState, keeping one card's view, index
 * and owning manager together with its offset, alpha, scale and start and end points in public
 * fields.
 */
package app.ui.cardsnap;

import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.Cardslider.CardSliderLayoutManager;

public class CardItemState implements CardSliderLayoutManager.CardState {

    public View view;
    public int index;
    public CardSliderLayoutManager layoutManager;
    public int offset;
    public float alpha;
    public float scale;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
}
