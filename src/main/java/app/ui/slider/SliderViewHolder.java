/*
 * Holds one slider card's ImageView and loads its bitmap through BitmapLoadTask. The task reports
 * back to the holder through onBitmapLoaded, which shows the result.
 */
package app.ui.slider;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import bitmap.cache.BitmapLoadTask;

public class SliderViewHolder extends RecyclerView.ViewHolder implements BitmapLoadTask.ResultCallback {

    public final ImageView imageView;
    /**
     * Static, so one measurement serves every holder; zero means the size is not measured yet,
     * which SliderAdapter checks.
     */
    public static int cardWidth;
    public static int cardHeight;
    public BitmapLoadTask loadTask;

    public SliderViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void onBitmapLoaded(Bitmap bmp) {
        imageView.setImageBitmap(bmp);
    }

    public void loadImage(int resourceId){
        // The task is kept so SliderAdapter.onViewRecycled can cancel it; a second call replaces
        // the stored reference.
        loadTask = new BitmapLoadTask(itemView.getResources(),resourceId, cardWidth, cardHeight,this);
        loadTask.execute();
    }
}
