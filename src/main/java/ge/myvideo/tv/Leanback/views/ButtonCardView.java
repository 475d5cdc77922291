/*
 * A Leanback card with a thumbnail and a title, inflated from cardview_button; callers fill both
 * through the getters. The title uses typeface index 2 and, when FeatureFlags.FLAG_ONE is set, is
 * displayed in capitals.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

public class ButtonCardView extends BaseCardView {
    ImageView thumbnail;
    TextView title;

    public ButtonCardView(Context context) {
        this(context, null);
    }

    public ButtonCardView(Context context, AttributeSet attrs) {
        // Uses baseCardViewStyle, whereas most other cards in this package default to
        // imageCardViewStyle.
        this(context, attrs, R.attr.baseCardViewStyle);
    }

    public ButtonCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_button, this);

        this.thumbnail = (ImageView) root.findViewById(R.id.thumbnail);
        this.title = (TextView) root.findViewById(R.id.title);
        title.setTypeface(TvApplication.getTypeface(2));

        // setAllCaps changes only how the text is displayed, not the string held by
        // getTitle().getText().
        if (FeatureFlags.FLAG_ONE) title.setAllCaps(true);
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getThumbnail() {
        return this.thumbnail;
    }
}
