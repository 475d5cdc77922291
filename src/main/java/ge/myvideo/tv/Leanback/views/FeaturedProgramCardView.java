/*
 * Builds a Leanback card for a featured program by inflating a layout into itself and caching its
 * logo, thumbnail and text views. The constructor sets typefaces and anti-aliasing on the text
 * views. Callers load images through the two getters and fill text through the setters.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeaturedProgramCardView extends BaseCardView {
	ImageView logo;
	ImageView thumb;
	TextView title;
	TextView info;
	TextView duration;
	TextView subInfo;
	String timeText;

	public FeaturedProgramCardView(Context context) {
		this(context, null);
	}

	public FeaturedProgramCardView(Context context, AttributeSet attrs) {
		// The two shorter constructors both end here with the imageCardViewStyle attribute as the
		// default style.
		this(context, attrs, R.attr.imageCardViewStyle);
	}

	public FeaturedProgramCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as root attaches the layout's children directly to the card.
		View view = inflater.inflate(R.layout.cardview_featured_program, this);
		logo = (ImageView) view.findViewById(R.id.chanLogo);
		thumb = (ImageView) view.findViewById(R.id.thumb);
		title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(TvApplication.getTypeface(2));
		title.getPaint().setAntiAlias(true);
		info = (TextView) view.findViewById(R.id.info);
		info.setTypeface(TvApplication.getTypeface(2));
		info.getPaint().setAntiAlias(true);
		duration = (TextView) view.findViewById(R.id.duration);
		duration.setTypeface(TvApplication.getTypeface(3));
		duration.getPaint().setAntiAlias(true);
		subInfo = (TextView) view.findViewById(R.id.info2);
		subInfo.setTypeface(TvApplication.getTypeface(2));
		subInfo.getPaint().setAntiAlias(true);

		// Alternate styling: upper-case title, default typeface for info
		if (FeatureFlags.FLAG_ONE) {
			// This must follow the setTypeface calls above, or info would get typeface 2 back.
			title.setAllCaps(true);
			info.setTypeface(null);
		}
	}

	public final ImageView getThumb() {
		return this.thumb;
	}

	public final ImageView getLogo() {
		return this.logo;
	}

	public final void setTitle(String t) {
		title.setText(t);
	}

	public final void setInfo(String t) {
		info.setText(t);
	}

	/**
	 * When live is true, start is never read, so it may be null. Otherwise a start of 14:05 shows
	 * "14:05" in 24-hour time, using the default time zone.
	 */
	public final void setAirTime(boolean live, Date start) {
		if (live)
			timeText = "LIVE";
		else
			timeText = new SimpleDateFormat("HH:mm").format(start);
		// timeText keeps the last shown text after the view is updated.
		this.duration.setText(timeText);
	}
}
