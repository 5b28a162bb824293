/*
 * LRU bitmap cache keyed by resource id, with capacity and entry sizes both counted in kilobytes.
 */
package bitmap.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<Integer,Bitmap> {

    public BitmapLruCache(int maxSizeInKb){
        super(maxSizeInKb);
    }

    // Entries are measured in kilobytes.
    @Override
    public int sizeOf(Integer key, Bitmap value) {
        // Integer division rounds down, so a bitmap under 1024 bytes counts as zero.
        return value.getByteCount()/1024;
    }
}
