/*
 * A Leanback card for a TV channel with a logo and a one-line title, inflated from
 * cardview_channel. Callers load the logo through getLogo and can blank it again with hideLogo.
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

import ge.myvideo.tv.library.core.TvApplication;

public class ChannelCardView extends BaseCardView {
    ImageView logo;
    TextView title;

    public ChannelCardView(Context context) {
        this(context, null);
    }

    public ChannelCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public ChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_channel, this);

        this.logo = (ImageView) root.findViewById(R.id.chanLogo);
        this.title = (TextView) root.findViewById(R.id.title);

        title.setTypeface(TvApplication.getTypeface(2));
    }

    public final void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
            this.title.setMaxLines(1);
        }
    }

    public final ImageView getLogo() {
        return this.logo;
    }

    /**
     * Clears the image, stops any running fade and resets alpha to fully opaque, so an interrupted
     * animation cannot leave a later image half-transparent. INVISIBLE keeps the logo's space in
     * the layout, so the card does not change size.
     */
    public final void hideLogo() {
        if (logo != null) {
            logo.setImageDrawable(null);
            logo.animate().cancel();
            logo.setAlpha(1f);
            logo.setVisibility(View.INVISIBLE);
        }
    }
}
