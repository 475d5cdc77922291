/*
 * A Leanback card holding one image view inflated from cardview_image; callers set or clear the
 * picture through getImageView. The two shorter constructors default to the imageCardViewStyle
 * theme attribute.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import az.myvideo.tv.R;

public class ImageViewCard extends BaseCardView {
    ImageView imageView;

    public ImageViewCard(Context context) {
        this(context, null);
    }

    public ImageViewCard(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public ImageViewCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating into the card attaches the layout to it, so the lookup below searches the
        // card's own children.
        View root = inflater.inflate(R.layout.cardview_image, this);

        this.imageView = (ImageView) root.findViewById(R.id.imageView);

    }

    public final ImageView getImageView() {
        return this.imageView;
    }
}
