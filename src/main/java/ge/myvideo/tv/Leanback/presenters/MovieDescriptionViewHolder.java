/*
 * View holder that looks up the title, subtitle and body text views once by id and sets
 * application typefaces on the title and body. The subtitle keeps its layout typeface, and the
 * presenter writes text through the getters.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public final class MovieDescriptionViewHolder extends Presenter.ViewHolder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView bodyView;

    public MovieDescriptionViewHolder(View view) {
        super(view);
        // Each lookup must find a TextView in the inflated layout. If the title or body is
        // missing, the typeface calls below throw NullPointerException.
        titleView = (TextView) view.findViewById(R.id.lb_details_description_title);
        subtitleView = (TextView) view.findViewById(R.id.lb_details_description_subtitle);
        bodyView = (TextView) view.findViewById(R.id.lb_details_description_body);
        titleView.setTypeface(TvApplication.getTypeface(2));
        bodyView.setTypeface(TvApplication.getTypeface(0));
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getSubtitleView() {
        return subtitleView;
    }

    public final TextView getBodyView() {
        return bodyView;
    }
}
