/*
 * Shows a season as a thumbnail with a one-line title in app typeface 2, inflated into the card. A
 * presenter sizes and loads the thumbnail through setThumbSize and getThumbnail, and
 * clearThumbnail returns it to a blank, invisible state.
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

public class SeasonCardView extends BaseCardView {

    public SeasonCardView(Context context) {
        this(context, null);
    }

    public SeasonCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public SeasonCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cardview_season, this);
        thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);
        title = (TextView) rootView.findViewById(R.id.title);
        title.setTypeface(TvApplication.getTypeface(2));
    }

    ImageView thumbnail;

    TextView title;

    public final void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
            this.title.setMaxLines(1);
        }
    }

    /**
     * Width and height are pixels written into the existing layout params, which are then
     * reassigned so the view lays out again.
     */
    public final void setThumbSize(int width, int height) {
        ViewGroup.LayoutParams lp = thumbnail.getLayoutParams();
        lp.width = width;
        lp.height = height;
        thumbnail.setLayoutParams(lp);
    }

    public final ImageView getThumbnail() {
        return thumbnail;
    }


    /**
     * Cancelling the animator and restoring alpha to 1 keeps an unfinished fade from leaving the
     * view partly transparent for its next image; the view ends up invisible with no drawable.
     */
    public final void clearThumbnail() {
        if (thumbnail != null) {
            thumbnail.setImageDrawable(null);
            thumbnail.animate().cancel();
            thumbnail.setAlpha(1f);
            thumbnail.setVisibility(View.INVISIBLE);
        }
    }
}
