/*
 * A Leanback card for a movie, with a cover, a localized title, an original title and an extra
 * info line, inflated from cardview_movie. The card listens to its own focus and shows the info
 * line only while it is focused and the info text is not empty. Setters fill the titles and the
 * info, and setCoverSize resizes the cover.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.graphics.Color;
import androidx.leanback.widget.BaseCardView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.AutoResizeTextView;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

public class MovieCardView extends BaseCardView implements View.OnFocusChangeListener {
    ImageView cover;
    TextView titleLocalized;
    TextView titleOriginal;
    AutoResizeTextView additionalInfo;
    /**
     * Starts empty, so the info line stays hidden on focus until setAdditionalInfo stores a
     * non-empty value.
     */
    private String info = "";

    public MovieCardView(Context context) {
        this(context, null);
    }

    public MovieCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public MovieCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_movie, this);

        // Setup focus listener
        root.setOnFocusChangeListener(this);

        this.cover = (ImageView) root.findViewById(R.id.movieCover);
        this.titleLocalized = (TextView) root.findViewById(R.id.titleLocalized);
        this.titleOriginal = (TextView) root.findViewById(R.id.titleOriginal);
        titleLocalized.setTypeface(TvApplication.getTypeface(2));
        titleLocalized.setTextColor(Color.WHITE);
        this.additionalInfo = (AutoResizeTextView) root.findViewById(R.id.additionalInfo);
        additionalInfo.setTypeface(TvApplication.getTypeface(2));

        if (FeatureFlags.FLAG_ONE) {
            // A top padding of -5 pixels pulls the localized title 5 pixels up.
            titleLocalized.setPadding(0, -5, 0, 0);
            titleLocalized.setAllCaps(true);
        }
    }

    public final void setAdditionalInfo(String additionalInfo) {
        info = additionalInfo;
        // The string is parsed as HTML, so tags such as bold are rendered rather than shown as
        // text; the raw string stays in info for the focus check.
        this.additionalInfo.setText(Html.fromHtml(info));
    }

    public final ImageView getCover() {
        return this.cover;
    }

    /**
     * Show movie localized title
     */
    public final void setTitleLocalized(String title) {
        if (this.titleLocalized != null) {
            this.titleLocalized.setText(title);
            this.titleLocalized.setMaxLines(1);
        }
    }

    /**
     * Show movie original title
     */
    public final void setTitleOriginal(String title) {
        if (this.titleOriginal != null) {
            this.titleOriginal.setText(title);
            this.titleOriginal.setMaxLines(2);
        }
    }

    /**
     * Set custom cover image size
     */
    public final void setCoverSize(int width, int height) {
        ViewGroup.LayoutParams lp = this.cover.getLayoutParams();
        // Values are in pixels and change the cover's existing layout params in place;
        // setLayoutParams then requests a new layout.
        lp.width = width;
        lp.height = height;
        this.cover.setLayoutParams(lp);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // E.g. gaining focus with info "Drama" shows the line, while gaining focus with info "" or
        // losing focus hides it with GONE, which frees its space.
        if (hasFocus && !info.equals(""))
            this.additionalInfo.setVisibility(View.VISIBLE);
        else
            this.additionalInfo.setVisibility(View.GONE);
    }
}
