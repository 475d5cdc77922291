/*
 * Leanback card with an icon and two one-line texts, inflated from cardview_weather into the card
 * itself. Callers set the texts, resize the icon, or get the icon view to load an image into it.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class WeatherCardView extends BaseCardView {
    ImageView iconView;
    TextView primaryTextView;
    TextView secondaryTextView;

    public WeatherCardView(Context context) {
        this(context, null);
    }

    /**
     * Without a style attribute given, imageCardViewStyle is used as the default.
     */
    public WeatherCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public WeatherCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);

        // The card is the root here, so the lookups below find the inflated children inside it.
        View view = inflater.inflate(R.layout.cardview_weather, this);

        iconView = (ImageView) view.findViewById(R.id.imageView);

        primaryTextView = (TextView) view.findViewById(R.id.textView);
        primaryTextView.setTypeface(TvApplication.getTypeface(2));

        secondaryTextView = (TextView) view.findViewById(R.id.textView2);
        secondaryTextView.setTypeface(TvApplication.getTypeface(2));
    }

    public final void setPrimaryText(String text) {
        // A text view missing from the layout is skipped, so the call does nothing.
        if (primaryTextView != null) {
            primaryTextView.setText(text);
            // Every call caps the text at one line, which overrides whatever the layout sets.
            primaryTextView.setMaxLines(1);
        }
    }

    public final void setSecondaryText(String text) {
        if (secondaryTextView != null) {
            secondaryTextView.setText(text);
            secondaryTextView.setMaxLines(1);
        }
    }

    /**
     * Changes the icon's existing layout params in place. setLayoutParams then requests a layout
     * at the new size in pixels.
     */
    public final void setIconSize(int width, int height) {
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        iconView.setLayoutParams(lp);
    }

    public final ImageView getIconView() {
        return iconView;
    }
}
