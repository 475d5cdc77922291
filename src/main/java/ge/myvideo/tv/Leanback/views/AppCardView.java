/*
 * A Leanback card holding one image, inflated from a wide or a regular layout depending on
 * FeatureFlags.FLAG_ONE; callers set the picture through getImageView.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;

public class AppCardView extends BaseCardView {
    ImageView imageView;

    public AppCardView(Context context) {
        this(context, null);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        // Defaults to the leanback baseCardViewStyle theme attribute.
        this(context, attrs, R.attr.baseCardViewStyle);
    }

    public AppCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the card as parent attaches the layout and returns the card, so
        // root.findViewById searches the card's own children. The flag is read at construction, so
        // each card keeps the layout it was built with.
        View root = inflater.inflate(FeatureFlags.FLAG_ONE ? R.layout.cardview_app_wide : R.layout.cardview_app, this);

        Log.d("AppCardView", "AppCardView() called with: " + "BuildConfig.IS_AZERI = [" + FeatureFlags.FLAG_ONE + "]");

        this.imageView = (ImageView) root.findViewById(R.id.imageView);

    }

    public final ImageView getImageView() {
        return this.imageView;
    }
}
