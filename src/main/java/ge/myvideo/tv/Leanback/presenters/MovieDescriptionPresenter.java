/*
 * Presenter that inflates the movie description layout and, through MovieDescriptionViewHolder,
 * fills its title, subtitle and body with a Movie's title, alternate title and description.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.model.Movie;

public final class MovieDescriptionPresenter extends Presenter {

    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot set to false uses the parent only for layout parameters; the
        // view is added to the parent later, not here.
        View view = (View) LayoutInflater.from(parent.getContext())
            .inflate(R.layout.movie_description_view, parent, false);
        return new MovieDescriptionViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        MovieDescriptionViewHolder vh = (MovieDescriptionViewHolder) viewHolder;
        Movie data = (Movie) item;
        // A null item leaves the text views as they are.
        if (data != null) {
            vh.getTitleView().setText(data.title);
            vh.getSubtitleView().setText(data.altTitle);
            vh.getBodyView().setText(data.description);
        }
    }

    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
