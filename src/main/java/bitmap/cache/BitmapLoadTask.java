/*
 * Loads a drawable resource as a bitmap off the UI thread, downsampled toward the requested size
 * and shared through the static LRU cache. doInBackground returns a cached bitmap when one exists;
 * otherwise it reads only the bounds, picks a power-of-two sample size and decodes. Before API 21
 * it redraws the result into a rounded bitmap of exactly the requested size. onPostExecute hands
 * the bitmap to a weakly held callback.
 */
package bitmap.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BitmapLoadTask extends AsyncTask<Void,Void,Bitmap>{

    public final BitmapCacheHolder cacheHolder;
    public final Reference<ResultCallback> listener;
    public final Resources resources;
    public final int resId;
    public final int reqWidth;
    public final int reqHeight;

    public BitmapLoadTask(Resources res, int resId, int reqWidth, int reqHeight, ResultCallback listener){

        // The cache size is fixed by whichever task runs this first; a 256 MB heap gives 262144 KB
        // / 5 = 52428 KB.
        if(BitmapCacheHolder.instance==null){
            BitmapCacheHolder.instance = new BitmapCacheHolder();
            // A fifth of the maximum heap, in kilobytes.
            BitmapCacheHolder.instance.cache = new BitmapLruCache(
                    (int)(Runtime.getRuntime().maxMemory()/1024)/5);
        }
        this.cacheHolder = BitmapCacheHolder.instance;

        this.resources = res;
        this.resId = resId;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;

        // Held weakly, so the task alone does not keep the listener reachable.
        this.listener = new WeakReference<ResultCallback>(listener);
    }

    @Override
    public Bitmap doInBackground(Void... params) {

        Bitmap bitmap = cacheHolder.cache.get(resId);
        if(bitmap==null){

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources,resId,options);

            final int width = options.outWidth;
            final int height = options.outHeight;

            int inSampleSize = 1;
            if(height>reqHeight || width>reqWidth){
                final int halfWidth = width / 2;
                final int halfHeight = height / 2;

                // Doubles the sample size while both halved sides still reach the request;
                // 2000x1000 into 400x200 steps 1, 2, 4, then stops at 125 < 200, decoding 500x250.
                while((halfHeight/inSampleSize)>=reqHeight &&
                        (halfWidth/inSampleSize)>=reqWidth){
                    // A cancelled task returns null before the costly full decode.
                    if(isCancelled())return null;
                    inSampleSize *= 2;
                }
            }

            if(isCancelled()) return null;
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeResource(resources,resId,options);
            // Before API 21 the rounded card corners are drawn into the bitmap itself.
            if(Build.VERSION.SDK_INT < 21){
                final float radius = resources.getDimension(R.dimen.card_corner_radius);
                Bitmap temp = Bitmap.createBitmap(reqWidth,reqHeight, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(temp);
                final int w = bitmap.getWidth();
                final int h = bitmap.getHeight();
                // The larger scale makes the image cover the target; 500x300 into 400x200 gives
                // scale 0.8, 400x240, top offset -20, cropping 20 px top and bottom.
                final float scale = Math.max(reqWidth/(float)bitmap.getWidth(),reqHeight/(float)bitmap.getHeight());
                final float sw = scale * w;
                final float sh = scale * h;
                final float sl = (reqWidth -sw)/2;
                final float st = (reqHeight -sh)/2;
                final Paint paint = new Paint();

                final RectF iconRect = new RectF(new Rect(0,0,reqWidth,reqHeight));
                final RectF bitRect = new RectF(sl,st,sl+sw,st+sh);

                paint.setAntiAlias(true);
                canvas.drawARGB(0,0,0,0);
                paint.setColor(0xff424242);
                canvas.drawRoundRect(iconRect,radius,radius,paint);
                // SRC_IN keeps bitmap pixels only inside the grey rounded rectangle, leaving the
                // corners transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap,null,bitRect,paint);
                // Only the rounded copy is kept and cached.
                bitmap.recycle();
                bitmap = temp;
            }
            // If another task cached this id meanwhile, that entry stays, but this call still
            // returns its own bitmap.
            if(cacheHolder.cache.get(resId)==null){
                cacheHolder.cache.put(resId,bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // onPostExecute runs on the UI thread; a collected listener is silently skipped.
        ResultCallback listener = this.listener.get();
        if(listener!=null){
            listener.onBitmapLoaded(bitmap);
        }

    }

    /**
     * Receives the loaded bitmap from onPostExecute.
     */
    public interface ResultCallback{
        void onBitmapLoaded(Bitmap bitmap);
    }
}
