/*
 * Shows a news item as a thumbnail with a title, two info lines and a date that is only visible
 * while the card has focus. setDate stores the value in pendingDate, and onFocusChange, registered
 * on the card itself, shows the date on focus and hides it on blur. All text views get
 * anti-aliased app typefaces. With FeatureFlags.ALTERNATE_STYLE the title is upper-cased and info
 * falls back to the default typeface.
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

public class NewsGECardView extends BaseCardView implements View.OnFocusChangeListener {

    public NewsGECardView(Context context) {
        this(context, null);
    }

    public NewsGECardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public NewsGECardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cardview_news, this);
        // inflate returns the card itself when given this as root, so the focus listener is
        // registered on the card.
        rootView.setOnFocusChangeListener(this);
        thumb = (ImageView) rootView.findViewById(R.id.thumb);
        title = (TextView) rootView.findViewById(R.id.title);
        title.setTypeface(TvApplication.getTypeface(2));
        title.getPaint().setAntiAlias(true);
        info = (TextView) rootView.findViewById(R.id.info);
        info.setTypeface(TvApplication.getTypeface(2));
        info.getPaint().setAntiAlias(true);
        date = (TextView) rootView.findViewById(R.id.date);
        date.setTypeface(TvApplication.getTypeface(0));
        date.getPaint().setAntiAlias(true);
        info2 = (TextView) rootView.findViewById(R.id.info2);
        info2.setTypeface(TvApplication.getTypeface(2));
        info2.getPaint().setAntiAlias(true);
        if (FeatureFlags.ALTERNATE_STYLE) {
            title.setAllCaps(true);
            info.setTypeface(null);
        }
    }

    ImageView thumb;

    TextView title;

    TextView info;

    TextView info2;

    TextView date;

    public final ImageView getThumb() {
        return thumb;
    }

    /**
     * Rewrites the thumbnail's existing layout params in pixels and reassigns them to request a
     * new layout.
     */
    public final void setThumbSize(int width, int height) {
        ViewGroup.LayoutParams lp = thumb.getLayoutParams();
        lp.width = width;
        lp.height = height;
        thumb.setLayoutParams(lp);
    }

    public final void setTitle(String value) {
        title.setText(value);
    }



    /**
     * Starts empty, so a card that gains focus before setDate is called keeps its date hidden.
     */
    private String pendingDate = "";

    /**
     * A null value throws at equals. An empty value is stored but leaves the old text in place,
     * and onFocusChange then hides the date because pendingDate is empty.
     */
    public final void setDate(String value) {
        pendingDate = value;
        if (!value.equals("")) {
            date.setText(value);
        }
    }

    /**
     * Gaining focus with a non-empty pending date makes the view visible and rewrites its text;
     * any other case, including losing focus, sets it GONE, which also frees its layout space.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !pendingDate.equals("")) {
            date.setVisibility(VISIBLE);
            date.setText(pendingDate);
        } else {
            date.setVisibility(GONE);
        }
    }

}
