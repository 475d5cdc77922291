/*
 * A Glide bitmap transformation that crops the centre square of the source, taking the shorter
 * side as its edge. It paints that square as an anti-aliased circle onto an ARGB_8888 bitmap,
 * taken from the pool when one is available. The requested output width and height are not used,
 * so the result's edge equals the source's shorter side.
 */
package ge.myvideo.tv.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class CircleCropTransform extends BitmapTransformation {

    public CircleCropTransform(Context context) {
        super(context);
    }

    @Override
    public final String getId() {
        // The class name serves as the cache key, so every instance counts as the same
        // transformation.
        return getClass().getName();
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;

        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        // Offsets centre the square. For example, a 400x300 source gives size 300, x 50 and y 0.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            // A fresh bitmap of the same size and config is used when pool.get returns null.
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A circle of radius size/2 drawn at the centre through the clamped shader covers only the
        // disc. Corners outside it are left as the target bitmap already held them, which is
        // transparent for a newly created bitmap.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

}
