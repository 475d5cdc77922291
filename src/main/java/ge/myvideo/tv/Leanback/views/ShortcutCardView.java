/*
 * Shows a shortcut as a logo image and a one-line title, inflated into the card. The title uses
 * app typeface 2, or, with FeatureFlags.ALTERNATE_STYLE, a bold default typeface at 26 sp in
 * capitals. setLogo either hides the logo or fades a new drawable in.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

public class ShortcutCardView extends BaseCardView {

    public ShortcutCardView(Context context) {
        this(context, null);
    }

    public ShortcutCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public ShortcutCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cardview_shortcut, this);
        channelLogo = (ImageView) rootView.findViewById(R.id.chanLogo);
        title = (TextView) rootView.findViewById(R.id.title);

        if (!FeatureFlags.ALTERNATE_STYLE) {
            title.setTypeface(TvApplication.getTypeface(2));
        } else {
            title.setTypeface(null, Typeface.BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            title.setAllCaps(true);
        }
    }

    ImageView channelLogo;

    TextView title;

    public final void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
            this.title.setMaxLines(1);
        }
    }

    /**
     * A null drawable cancels any running fade, resets alpha to 1 and hides the view. A non-null
     * drawable makes the view visible at alpha 0 and animates it to 1 over the platform's
     * config_shortAnimTime, so each call restarts the fade from fully transparent.
     */
    public final void setLogo(Drawable drawable) {
        if (this.channelLogo != null) {
            this.channelLogo.setImageDrawable(drawable);
            if (drawable == null) {
                // Cancelling first stops an earlier fade-in from continuing on the now hidden
                // view.
                this.channelLogo.animate().cancel();
                this.channelLogo.setAlpha(1f);
                this.channelLogo.setVisibility(View.INVISIBLE);
            } else {
                this.channelLogo.setVisibility(View.VISIBLE);
                this.channelLogo.setAlpha(0f);
                this.channelLogo.animate().alpha(1).setDuration(
                        this.channelLogo.getContext().getResources().getInteger(
                                android.R.integer.config_shortAnimTime)).start();
            }
        }
    }

}
