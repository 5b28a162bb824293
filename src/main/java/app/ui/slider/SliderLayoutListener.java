package app.ui.slider;

import android.view.ViewTreeObserver;

public class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final SliderViewHolder holder;
    public final int imageResourceId;

    public SliderLayoutListener(SliderViewHolder holder, int imageResourceId) {
        this.holder = holder;
        this.imageResourceId = imageResourceId;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so it runs once, although layout passes repeat.
        holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // remember the card size once it is known, then load the image scaled to it
        SliderViewHolder.cardWidth = holder.itemView.getWidth();
        SliderViewHolder.cardHeight = holder.itemView.getHeight();
        holder.loadImage(imageResourceId);
    }
}
