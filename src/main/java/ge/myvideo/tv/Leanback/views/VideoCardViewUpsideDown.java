/*
 * Leanback card with a thumbnail, title and info line, inflated from the
 * cardview_video_upside_down layout into the card itself. Unlike VideoCardView, it has no duration
 * label or focus handling, but callers can resize the thumbnail.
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

public class VideoCardViewUpsideDown extends BaseCardView {

    ImageView thumbView;
    TextView titleView;
    TextView infoView;

    public VideoCardViewUpsideDown(Context context) {
        this(context, null);
    }

    /**
     * Without a style attribute given, imageCardViewStyle is used as the default.
     */
    public VideoCardViewUpsideDown(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public VideoCardViewUpsideDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);

        // The root passed here receives the inflated children, so the lookups below search inside
        // this card.
        View view = inflater.inflate(R.layout.cardview_video_upside_down, this);

        thumbView = (ImageView) view.findViewById(R.id.thumb);

        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setTypeface(TvApplication.getTypeface(2));
        titleView.getPaint().setAntiAlias(true);


        infoView = (TextView) view.findViewById(R.id.info);
        infoView.setTypeface(TvApplication.getTypeface(2));
        infoView.getPaint().setAntiAlias(true);

    }

    public final ImageView getThumbView() {
        return thumbView;
    }

    /**
     * Edits the thumbnail's existing layout params, which it only has once the layout is inflated.
     * setLayoutParams then asks for a new layout at the given width and height in pixels.
     */
    public final void setThumbSize(int thumbWidth, int thumbHeight) {
        ViewGroup.LayoutParams lp = thumbView.getLayoutParams();
        lp.width = thumbWidth;
        lp.height = thumbHeight;
        thumbView.setLayoutParams(lp);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setInfo(String info) {
        infoView.setText(info);
    }
}
