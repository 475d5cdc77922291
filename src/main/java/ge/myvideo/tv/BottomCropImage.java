package ge.myvideo.tv;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its drawable scaled to the view's width, cropped from the top so that its bottom stays in
 * view, through an image matrix that is set again every time the view's frame changes.
 */
public class BottomCropImage extends ImageView {

    String tag = "PICCC";

    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required; with any other type ImageView computes its own matrix and
        // ignores the one set in setFrame.
        setScaleType(ScaleType.MATRIX);
    }

    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = getImageMatrix();
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        int dwidth = (r - l) - getPaddingLeft() - getPaddingRight();
        int dheight = b - t;

        int vwidth = getDrawable().getIntrinsicWidth();
        int vheight = getDrawable().getIntrinsicHeight();

        matrix.setRectToRect(new RectF(0, vheight - (float) dheight * vwidth / dwidth, vwidth, vheight), new RectF(0, 0, dwidth, dheight), Matrix.ScaleToFit.FILL);

        setImageMatrix(matrix);

        // The matrix is set before super.setFrame so the new frame is drawn with it.
        return super.setFrame(l, t, r, b);
    };
}
