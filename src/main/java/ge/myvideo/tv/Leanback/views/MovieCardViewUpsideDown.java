/*
 * Builds a card that inflates a cover image, a localized title and an original title into itself.
 * It styles the localized title in white with app typeface 2 and lets a presenter fill both titles
 * and resize the cover. When FeatureFlags.ALTERNATE_STYLE is set, the localized title is
 * upper-cased and pulled up by a negative top padding of 5 pixels.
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

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

public class MovieCardViewUpsideDown extends BaseCardView {

    public MovieCardViewUpsideDown(Context context) {
        this(context, null);
    }

    public MovieCardViewUpsideDown(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    /**
     * Inflating with this card as the root attaches the layout directly to the card, so the
     * lookups on rootView find its children; the three view fields are assigned here and nowhere
     * else.
     */
    public MovieCardViewUpsideDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cardview_movie_upside_down, this);
        cover = (ImageView) rootView.findViewById(R.id.movieCover);
        localTitle = (TextView) rootView.findViewById(R.id.titleLocalized);
        originalTitle = (TextView) rootView.findViewById(R.id.titleOriginal);
        localTitle.setTypeface(TvApplication.getTypeface(2));
        localTitle.setTextColor(0xffffffff);

        if (FeatureFlags.ALTERNATE_STYLE) {
            localTitle.setPadding(0,-5,0,0);
            localTitle.setAllCaps(true);
        }
    }

    TextView localTitle;

    TextView originalTitle;

    ImageView cover;

    public final ImageView getCover() {
        return cover;
    }

    /**
     * The localized title is limited to one line and the original title to two; the null checks
     * only matter if the layout lacks the view id.
     */
    public final void setLocalTitle(String title) {
        if (localTitle != null) {
            localTitle.setText(title);
            localTitle.setMaxLines(1);
        }
    }

    public final void setOriginalTitle(String title) {
        if (originalTitle != null) {
            originalTitle.setText(title);
            originalTitle.setMaxLines(2);
        }
    }

    /**
     * Edits the cover's existing layout params in place and reassigns them so a new layout is
     * requested; width and height are pixels or a LayoutParams constant such as MATCH_PARENT.
     */
    public final void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams lp = cover.getLayoutParams();
        lp.width = width;
        lp.height = height;
        cover.setLayoutParams(lp);
    }
}
