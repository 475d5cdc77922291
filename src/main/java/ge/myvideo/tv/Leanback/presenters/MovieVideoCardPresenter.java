/*
 * Turns MovieVideo items into MovieVideoCardView cards, each given the ContentSelectionListener
 * passed to the constructor. Binding fills the title, views, duration and thumbnail, then shows
 * either a language list or a subtitle with a play action. Unbinding clears the thumbnail and
 * languages, and detaching cancels running animations.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.ContentSelectionListener;
import ge.myvideo.tv.Leanback.views.MovieVideoCardView;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.network.UiUtils;

public final class MovieVideoCardPresenter extends Presenter {
    ContentSelectionListener callback;

    public MovieVideoCardPresenter(ContentSelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        MovieVideoCardView movieVideoCard = new MovieVideoCardView(context, this.callback);
        movieVideoCard.setFocusable(false);
        movieVideoCard.setFocusableInTouchMode(false);
		movieVideoCard.setBackgroundColor(context.getResources().getColor(R.color.fastlane_background));
        return new MovieVideoCardViewHolder(movieVideoCard);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        MovieVideo unit = (MovieVideo) item;
        // Items without a thumbnail are skipped entirely, so a recycled card keeps only what
        // unbinding left behind.
        if (unit.getThumb() != null) {
	        ((MovieVideoCardViewHolder) viewHolder).card.setModel(unit);
	        ((MovieVideoCardViewHolder) viewHolder).card.setTitle(UiUtils.stripHtml(unit.getTitle()));
	        ((MovieVideoCardViewHolder) viewHolder).card.setViews(unit.getViews());
	        ((MovieVideoCardViewHolder) viewHolder).card.setDuration(UiUtils.formatDuration(unit.getLengthSec()));
	        ((MovieVideoCardViewHolder) viewHolder).loadImage(unit.getThumb());
            // getLanguages() must not return null. An empty list selects the
            // subtitle-and-play-action variant instead of the language list.
            if (unit.getLanguages().size() > 0) {
	            ((MovieVideoCardViewHolder) viewHolder).card.setLanguages(unit.getLanguages());
            } else {
	            ((MovieVideoCardViewHolder) viewHolder).card.setSubTitle(unit.getDescription());
	            ((MovieVideoCardViewHolder) viewHolder).card.showPlayAction();
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        MovieVideoCardViewHolder movieVideoCardViewHolder = (MovieVideoCardViewHolder) viewHolder;
        movieVideoCardViewHolder.card.getThumbnail().setImageDrawable(null);
        // clearLanguages is needed here because a later bind with no languages does not clear the
        // list itself.
        movieVideoCardViewHolder.card.clearLanguages();
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        cancelAnimationsRecursive(viewHolder.view);
    }
}
