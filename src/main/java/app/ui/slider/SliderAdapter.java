/*
 * Feeds a RecyclerView slider with cards that cycle through a fixed image array and reports the
 * count it was given, which may be larger than the array. Images load only once SliderViewHolder
 * knows the shared card size. Before that, a SliderLayoutListener waits for the first card's
 * layout and loads the image; after that, images load at once.
 */
package app.ui.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

public class SliderAdapter extends RecyclerView.Adapter<SliderViewHolder> {

    public final int[] images;
    public final int count;
    public final View.OnClickListener clickListener;

    public SliderAdapter(int[] images, int count, View.OnClickListener listener) {
        this.images = images;
        this.count = count;
        this.clickListener = listener;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_slider_card, parent, false);
        // The wrapper reads clickListener from the adapter at click time and passes on the card's
        // view.
        if (clickListener != null){
            v.setOnClickListener(new SliderClickWrapper(this));
        }
        return new SliderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        // Positions wrap around the array: with 3 images, position 7 uses images[1]. An empty
        // images array throws ArithmeticException here.
        int imageResourceId = images[position % images.length];
        if (SliderViewHolder.cardWidth == 0){
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new SliderLayoutListener(holder, imageResourceId));
        } else {
            holder.loadImage(imageResourceId);
        }
    }

    @Override
    public void onViewRecycled(SliderViewHolder holder) {
        // Stops the holder's pending load, if one was started, before the holder is reused for
        // another position.
        if (holder.loadTask != null)
            holder.loadTask.cancel(true);
    }


    @Override
    public int getItemCount() {
        return count;
    }
}
