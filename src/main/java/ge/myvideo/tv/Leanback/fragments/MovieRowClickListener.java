/*
 * Click handler for the movie detail rows. A MovieVideo item opens the movie player with the
 * current movie's JSON, the video's JSON and the video id as a string; a Movie item opens the
 * details screen for that movie's id. The two checks are separate ifs rather than an else chain,
 * and items of other types are ignored.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.MovieVideo;

final class MovieRowClickListener implements OnItemViewClickedListener {
    final DetailedMovieFragment fragment;

    private MovieRowClickListener(DetailedMovieFragment detailedMovieFragment) {
        fragment = detailedMovieFragment;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    MovieRowClickListener(DetailedMovieFragment detailedMovieFragment, byte b) {
        this(detailedMovieFragment);
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder dpVar, Row dkVar) {
        if (item instanceof MovieVideo) {
            MovieVideo video = (MovieVideo) item;
            MoviePlayerActivityPrototype.startWithJson(fragment.getActivity(), fragment.movie.json, video.getJson(), String.valueOf(video.getId()));
        }
        if (item instanceof Movie) {
            MovieDetailsActivity.start(fragment.getActivity(), ((Movie) item).id);
        }
    }
}
