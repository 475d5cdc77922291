/*
 * Turns the playback controls row into an info row with IMDb and year fields. When a row view
 * attaches, the controls card is hidden, the secondary controls dock is moved and the imdbYear
 * block is shown. Binding is left entirely to PlaybackControlsRowPresenter.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.PlaybackControlsRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.UiUtils;

public final class ImdbYearCardPresenter extends PlaybackControlsRowPresenter {
    /**
     * These fields live on the presenter, not on the row holder. Each attach overwrites them with
     * views from the most recently attached row.
     */
    ImageView imdbLogo;
    TextView imdbText;
    TextView yearTitle;
    TextView yearText;

    public ImdbYearCardPresenter (Presenter paramda)  {
      super(paramda);
    }

    @Override
    protected final void onRowViewAttachedToWindow(RowPresenter.ViewHolder paramViewHolder) {
        super.onRowViewAttachedToWindow(paramViewHolder);
        paramViewHolder.view.findViewById(R.id.controls_card).setVisibility(View.GONE);
        // This cast needs the dock to sit in a RelativeLayout. Its left and right margins are
        // kept, the top becomes 20 dp converted to pixels, and the bottom becomes a raw 50 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paramViewHolder.view.findViewById(R.id.secondary_controls_dock).getLayoutParams();
        LinearLayout yearImdbLay = (LinearLayout) paramViewHolder.view.findViewById(R.id.imdbYear);
        params.setMargins(params.leftMargin, UiUtils.dpToPx(20, yearImdbLay.getContext()), params.rightMargin, 50);
        paramViewHolder.view.findViewById(R.id.secondary_controls_dock).setLayoutParams(params);
        yearImdbLay.setVisibility(View.VISIBLE);
        imdbText = (TextView) yearImdbLay.findViewById(R.id.imdb);
        imdbLogo = (ImageView) yearImdbLay.findViewById(R.id.imdb_logo);

        yearText = (TextView) yearImdbLay.findViewById(R.id.year);
        yearTitle = (TextView) yearImdbLay.findViewById(R.id.year_title);
        yearTitle.setTypeface(TvApplication.getTypeface(2));

    }

    @Override
    protected final void onBindRowViewHolder(RowPresenter.ViewHolder paramViewHolder, Object paramObject) {
      super.onBindRowViewHolder(paramViewHolder,paramObject);

    }
}
