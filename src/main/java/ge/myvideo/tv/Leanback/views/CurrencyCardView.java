/*
 * A Leanback card for an exchange rate, with an image, a value, a change figure and a trend
 * percentage, inflated from cardview_currency. The layout ids textView, textView2 and textView3
 * back the value, change and trend views in that order. Each setter does nothing when its view is
 * missing and caps its text at one line; setTrend also colors the trend and picks an arrow, while
 * setImage fades the image in or hides it.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class CurrencyCardView extends BaseCardView {
    ImageView imageView;
    TextView valueView;
    TextView changeView;
    TextView trendView;

    public CurrencyCardView(Context context) {
        this(context, null);
    }

    public CurrencyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public CurrencyCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_currency, this);

        this.imageView = (ImageView) root.findViewById(R.id.imageView);

        this.valueView = (TextView) root.findViewById(R.id.textView);
        this.valueView.setTypeface(TvApplication.getTypeface(2));

        this.changeView = (TextView) root.findViewById(R.id.textView2);
        this.changeView.setTypeface(TvApplication.getTypeface(0));

        this.trendView = (TextView) root.findViewById(R.id.textView3);
        this.trendView.setTypeface(TvApplication.getTypeface(0));
    }

    public final void setValue(String value) {
        if (this.valueView != null) {
            this.valueView.setText(value);
            this.valueView.setMaxLines(1);
        }
    }

    public final void setChange(String change) {
        if (this.changeView != null) {
            this.changeView.setText(change);
            this.changeView.setMaxLines(1);
        }
    }

    public final void setTrend(String direction, String percentage) {
        if (this.trendView != null) {
            this.trendView.setText(percentage);
            this.trendView.setMaxLines(1);

            // The match is exact and case-sensitive: only "up" gives green with an up arrow, and
            // any other string, e.g. "UP" or "down", gives red with a down arrow. A null direction
            // throws NullPointerException.
            if (direction.equals("up")) {
                this.trendView.setTextColor(getResources().getColor(R.color.green));
                // The arrow goes to the left of the text; the three zeros leave the other sides
                // without a drawable.
                this.trendView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.symbol_up, 0, 0, 0);
            } else {
                this.trendView.setTextColor(getResources().getColor(R.color.text_red));
                this.trendView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.symbol_down, 0, 0, 0);
            }
        }
    }

    /**
     * Sets the provided image onto the main image view of this {@link CurrencyCardView}.
     */
    public final void setImage(Drawable dr) {
        if (this.imageView != null) {
            this.imageView.setImageDrawable(dr);
            // A null drawable cancels any fade, resets alpha to 1 and hides the view, so the next
            // image does not start from a stale alpha.
            if (dr == null) {
                this.imageView.animate().cancel();
                this.imageView.setAlpha(1f);
                this.imageView.setVisibility(View.INVISIBLE);
            } else {
                this.imageView.setVisibility(View.VISIBLE);
                // Starting at alpha 0 and animating to 1 over the platform's short animation time
                // fades in every new image.
                this.imageView.setAlpha(0f);
                this.imageView.animate().alpha(1f)
                        .setDuration(this.imageView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime))
                        .start();
            }
        }
    }
}
