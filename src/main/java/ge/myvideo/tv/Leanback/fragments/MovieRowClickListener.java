package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.MovieVideo;

final class MovieRowClickListener implements cc {
    final DetailedMovieFragment fragment;

    private MovieRowClickListener(DetailedMovieFragment detailedMovieFragment) {
        fragment = detailedMovieFragment;
    }

    MovieRowClickListener(DetailedMovieFragment detailedMovieFragment, byte b) {
        this(detailedMovieFragment);
    }

    @Override
    public final void a(db viewHolder, Object item, dp dpVar, dk dkVar) {
        // A MovieVideo starts playback with the parent movie's JSON and the clicked video's JSON,
        // with its id passed as a string.
        if (item instanceof MovieVideo) {
            MovieVideo video = (MovieVideo) item;
            MoviePlayerActivityPrototype.startWithJson(fragment.getActivity(), fragment.movie.json, video.getJson(), String.valueOf(video.getId()));
        }
        // A Movie item opens a details screen for its id. Items of neither type are ignored.
        if (item instanceof Movie) {
            MovieDetailsActivity.start(fragment.getActivity(), ((Movie) item).id);
        }
    }
}
