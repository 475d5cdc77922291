/*
 * Leanback card with a video thumbnail, title, two info lines and a duration label, inflated from
 * cardview_video into the card itself. Callers fill it through the setters. The duration is
 * stored, and the card listens to its own focus, so the label is visible only while the card is
 * focused and the duration is positive.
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
import ge.myvideo.tv.library.network.UiUtils;

public class VideoCardView extends BaseCardView implements View.OnFocusChangeListener {
    ImageView thumbView;
    TextView titleView;
    TextView infoView;
    TextView durationView;
    TextView info2View;
    /**
     * Last value passed to setDuration; 0 or less means no duration, which keeps the label hidden
     * on focus.
     */
    private int duration = 0;

    public VideoCardView(Context context) {
        this(context, null);
    }

    public VideoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public VideoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.cardview_video, this);
        // inflate with a root attaches to it and returns it, so view is this card and the card
        // listens to its own focus changes.
        view.setOnFocusChangeListener(this);

        thumbView = (ImageView) view.findViewById(R.id.thumb);

        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setTypeface(TvApplication.getTypeface(2));
        titleView.getPaint().setAntiAlias(true);


        infoView = (TextView) view.findViewById(R.id.info);
        infoView.setTypeface(TvApplication.getTypeface(2));
        infoView.getPaint().setAntiAlias(true);

        durationView = (TextView) view.findViewById(R.id.duration);
        durationView.setTypeface(TvApplication.getTypeface(3));
        durationView.getPaint().setAntiAlias(true);

        info2View = (TextView) view.findViewById(R.id.info2);
        info2View.setTypeface(TvApplication.getTypeface(2));
        info2View.getPaint().setAntiAlias(true);

        // With FLAG_ONE set, titles are shown upper-cased and the info line goes back to the
        // default typeface, replacing the one set above.
        if (FeatureFlags.FLAG_ONE) {
            titleView.setAllCaps(true);
            infoView.setTypeface(null);
        }
    }

    public final ImageView getThumbView() {
        return thumbView;
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setInfo(String title) {
        infoView.setText(title);
    }

    public final void setInfo2(String info) {
        info2View.setText(info);
    }

    public final void setDuration(int duration) {
        this.duration = duration;
        // A non-positive duration leaves the old label text in place, but onFocusChange hides the
        // label because the stored value is not positive.
        if (duration > 0) {
            durationView.setText(UiUtils.formatDuration(duration));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Text is set again on focus because setDuration skips non-positive values. For example, a
        // duration of 0 or a focus loss both hide the label.
        if (hasFocus && duration > 0) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(UiUtils.formatDuration(duration));
        } else {
            durationView.setVisibility(View.GONE);
        }
    }
}
