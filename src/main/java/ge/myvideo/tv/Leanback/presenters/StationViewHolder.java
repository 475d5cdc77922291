/*
 * Finds the eight views of a station card once and styles its four text views, so StationPresenter
 * only sets content on bind.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Typeface;
import androidx.leanback.widget.Presenter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

final class StationViewHolder extends Presenter.ViewHolder {
    public TextView titleView;
    public TextView bitrateView;
    public TextView genreView;
    public TextView listenersView;
    public ImageView playPauseView;
    public ImageView listenersIcon;
    public ImageView bitrateIcon;
    public ProgressBar progressBar;

    public StationViewHolder(View view) {
        super(view);
        // Every id must exist in the inflated layout; a missing text view leaves a null field, and
        // the setTypeface calls below throw NullPointerException.
        titleView = (TextView) view.findViewById(R.id.stationTitle);
        bitrateView = (TextView) view.findViewById(R.id.stationBitrate);
        genreView = (TextView) view.findViewById(R.id.stationGenre);
        listenersView = (TextView) view.findViewById(R.id.stationListeners);
        playPauseView = (ImageView) view.findViewById(R.id.playPauseImg);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar1);
        listenersIcon = (ImageView) view.findViewById(R.id.listeners);
        bitrateIcon = (ImageView) view.findViewById(R.id.bitrate);
        bitrateView.setTypeface(TvApplication.getTypeface(2));
        titleView.setTypeface(TvApplication.getTypeface(2));
        genreView.setTypeface(TvApplication.getTypeface(2));
        listenersView.setTypeface(TvApplication.getTypeface(2));
        // When the flag is on, only the bitrate text is restyled. Passing null as the family
        // replaces the typeface set above with the default family in bold. The size becomes 26
        // scaled pixels and the text is shown in capitals.
        if(FeatureFlags.BOLD_CAPS_TEXT) {
            bitrateView.setTypeface(null, Typeface.BOLD);
            bitrateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            bitrateView.setAllCaps(true);
        }
    }
}
