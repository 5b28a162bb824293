package app.ui.slider;

import android.view.ViewTreeObserver;

public class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final SliderViewHolder holder;
    public final int position;

    /**
     * The position passed in is the drawable resource id, not an adapter position.
     */
    public SliderLayoutListener(SliderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so it runs once, although layout passes repeat.
        holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // remember the card size once it is known, then load the image scaled to it
        SliderViewHolder.cardWidth = holder.itemView.getWidth();
        SliderViewHolder.cardHeight = holder.itemView.getHeight();
        holder.loadImage(position);
    }
}
