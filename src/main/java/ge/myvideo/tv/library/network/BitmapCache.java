/*
 * Memory cache for Volley's ImageLoader that evicts least-recently-used bitmaps once their total
 * size, counted in kilobytes, passes a quarter of the heap limit.
 */
package ge.myvideo.tv.library.network;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public BitmapCache() {
        // Example: a 262144 KB max heap divided by 4 gives a 65536 KB budget.
        this((int) (Runtime.getRuntime().maxMemory() / 1024) / 4);
    }

    private BitmapCache(int i) {
        super(i);
    }

    @Override
    protected final int sizeOf(String key, Bitmap bitmap) {
        // Uses the same KB unit as the budget: 400 row bytes by 100 rows is 40000 bytes, which
        // counts as 39. Bitmaps under 1 KB count as zero.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }

    @Override
    public final Bitmap getBitmap(String str) {
        return get(str);
    }

    @Override
    public final void putBitmap(String str, Bitmap bitmap) {
        put(str, bitmap);
    }
}
