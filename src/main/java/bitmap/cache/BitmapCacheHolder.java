/*
 * Static holder for the bitmap cache keyed by resource id, which BitmapLoadTask creates lazily.
 */
package bitmap.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheHolder {

    public static BitmapCacheHolder instance;

    public LruCache<Integer, Bitmap> cache;

    public BitmapCacheHolder(){}

}
