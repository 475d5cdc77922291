package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import android.support.v17.leanback.app.DetailsFragment;
import android.support.v17.leanback.widget.ai;
import android.support.v17.leanback.widget.aj;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bp;
import android.support.v17.leanback.widget.i;
import android.support.v17.leanback.widget.v;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.AlternatePageRow;
import ge.myvideo.tv.Leanback.CustomClasses.DislikeAction;
import ge.myvideo.tv.Leanback.CustomClasses.ExtendedPageRow;
import ge.myvideo.tv.Leanback.CustomClasses.FavouriteAction;
import ge.myvideo.tv.Leanback.CustomClasses.ImdbYearRow;
import ge.myvideo.tv.Leanback.CustomClasses.LikeAction;
import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.Leanback.presenters.ActionButtonPresenter;
import ge.myvideo.tv.Leanback.presenters.CardRowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.DetailsDescriptionPresenter;
import ge.myvideo.tv.Leanback.presenters.ImdbYearCardPresenter;
import ge.myvideo.tv.Leanback.presenters.ImdbYearContentPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieCardPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieDetailPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieVideoCardPresenter;
import ge.myvideo.tv.Leanback.presenters.PageRowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.TextWithTitlePresenter;
import ge.myvideo.tv.Leanback.views.CardStateListener;
import ge.myvideo.tv.Leanback.views.ContentSelectionListener;
import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.api.MediaLoader;
import ge.myvideo.tv.library.model.Actor;
import ge.myvideo.tv.library.model.Director;
import ge.myvideo.tv.library.model.Genre;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model.VideoLanguage;
import ge.myvideo.tv.library.model2.TitledItem;
import ge.myvideo.tv.library.sections.Section;
import ge.myvideo.tv.library.network.ApiRequester;

import java.util.Collections;

/**
 * A wrapper fragment for leanback details screens. It shows a detailed view of video and its meta
 * plus related videos.
 */
public class  DetailedMovieFragment extends DetailsFragment implements CardStateListener, ContentSelectionListener {

    bo headerRow;
    Movie movie;
    i rowsAdapter;
    ImdbYearCardPresenter mainPresenter;
    i actionsAdapter;
    bp primaryPresenter;
    bp secondaryPresenter;
    bp tertiaryPresenter;

    // Builds the row presenters, the action buttons and the rows adapter of the details screen.
    static void setupAdapter(DetailedMovieFragment fragment) {
        // Must run before populateRows, which adds every row to the rowsAdapter created at the end
        // of this method. The fragment must be attached, since its resources and activity are
        // used.
        aj overviewPresenter = new aj(new DetailsDescriptionPresenter());
        overviewPresenter.a(fragment.getResources().getColor(R.color.detail_background));
        overviewPresenter.a();
        v presenterSelector = new v();
        presenterSelector.a(ai.class, overviewPresenter);
        fragment.primaryPresenter = new bp(0);
        fragment.primaryPresenter.a(true);
        fragment.primaryPresenter.a(new PageRowHeaderPresenter());
        fragment.tertiaryPresenter = new bp(2);
        fragment.tertiaryPresenter.a(true);
        fragment.tertiaryPresenter.a(new CardRowHeaderPresenter());
        fragment.secondaryPresenter = new bp(0);
        fragment.secondaryPresenter.a(false);
        fragment.secondaryPresenter.a(new PageRowHeaderPresenter());
        fragment.actionsAdapter = new i(new ActionButtonPresenter());
        // The action buttons appear in the order they are added: like, favourite, dislike.
        fragment.actionsAdapter.b(new LikeAction(fragment.getActivity()));
        FavouriteAction favouriteAction = new FavouriteAction(fragment.getActivity());
        favouriteAction.b(fragment.getResources().getDrawable(R.drawable.action_favourite_selector));
        fragment.actionsAdapter.b(favouriteAction);
        fragment.actionsAdapter.b(new DislikeAction(fragment.getActivity()));
        // Each row class that populateRows adds has a registration here: bo for the section and
        // similar-movie rows, ExtendedPageRow for the per-video rows, and AlternatePageRow for the
        // header and metadata rows.
        presenterSelector.a(bo.class, fragment.tertiaryPresenter);
        presenterSelector.a(ExtendedPageRow.class, fragment.primaryPresenter);
        presenterSelector.a(AlternatePageRow.class, fragment.secondaryPresenter);
        presenterSelector.a(Movie.class, new MovieDetailPresenter(fragment));
        fragment.mainPresenter = new ImdbYearCardPresenter(new ImdbYearContentPresenter());
        presenterSelector.a(ImdbYearRow.class, fragment.mainPresenter);
        presenterSelector.a(TitledItem.class, new TextWithTitlePresenter());
        presenterSelector.a(MovieVideo.class, new MovieVideoCardPresenter(fragment));
        fragment.rowsAdapter = new i(presenterSelector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id=getActivity().getIntent().getStringExtra(MovieDetailsActivity.movieIdExtra);
        ((MovieDetailsActivity)getActivity()).beginBuffering();
        MediaLoader.fetchMediaDetails(id,new DetailedMovieLoadCallback(this));
    }

    /**
     * Needs movie set and setupAdapter already run. Row order is fixed: the header at index 0, one
     * row per video at 1..n, then metadata, bundle sections and similar movies.
     */
    final void populateRows() {

        i detailsPresenterAdapter = new i (
                new MovieDetailPresenter(this));
        detailsPresenterAdapter.b(movie);
        be b = new be("");
        headerRow = new AlternatePageRow(b,detailsPresenterAdapter);

        rowsAdapter.b(headerRow);

        MovieVideoCardPresenter p = new MovieVideoCardPresenter(this);
        for (int i = 0; i < movie.videos.size(); i++) {
            be h = new be("");
            i videoAdapter = new i(p);
            videoAdapter.b(movie.videos.get(i));
            ExtendedPageRow r = new ExtendedPageRow(h,videoAdapter);
            rowsAdapter.b(r);
        }
        // Video rows begin at index 1, after the header. With 3 videos the call gets (1, 3), which
        // covers rows 1 to 3.
        rowsAdapter.a(1,movie.videos.size());

        i metaAdapter = new i(new TextWithTitlePresenter());
        for (int i = 0; i < movie.genres.size(); i++) {
            Genre genre = movie.genres.get(i);
            // Only the first item of each list carries the label. Its name is overwritten on the
            // model object itself. An empty list adds no items and no label.
            if(i==0)
                genre.setName(getActivity().getString(R.string.genres));
            metaAdapter.b(genre);
        }
        for (int i = 0; i < movie.directors.size(); i++) {
            Director d = movie.directors.get(i);
            if(i==0)
                d.setName(getActivity().getString(R.string.directors));
            metaAdapter.b(d);
        }
        // Reverses movie.actors in place, so the last actor received comes first and takes the
        // label. Running this method a second time restores the original order.
        Collections.reverse(movie.actors);
        for (int i = 0; i < movie.actors.size(); i++) {
            Actor actor = movie.actors.get(i);
            if(i==0)
                actor.setName(getActivity().getString(R.string.actors));
            metaAdapter.b(actor);
        }
        be b2 = new be(1,"");
        rowsAdapter.b(new AlternatePageRow(b2,metaAdapter));

        MovieCardPresenter cardPresenter = new MovieCardPresenter();
        for (int s = 0; s < movie.bundles.size(); s++) {
            Section section = movie.bundles.get(s);
            i m = new i(cardPresenter);
            // Each bundle section gets its own row titled by the section, even when it has no
            // items.
            m.a(0, section.getItems());
            rowsAdapter.b(new bo(new be(section.getTitle()), m));
        }

        i similarAdapter = new i(new MovieCardPresenter());
        for (int i = 0; i < movie.similarMovies.size(); i++) {
            similarAdapter.b(movie.similarMovies.get(i));
        }

        be headerSimilarMovies = new be(0, getString(R.string.movies_similar));
        rowsAdapter.b(new bo(headerSimilarMovies, similarAdapter));

        ((MovieDetailsActivity)getActivity()).finishBuffering();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onSelectWithOptions(MovieVideo video,VideoLanguage language) {

        // Plays the chosen language's videoId rather than the video's own id.
        EventTracker.sendEvent(AnalyticsCategory.MOVIE, ActionType.SWITCHLANG, language.videoId);
        MoviePlayerActivityPrototype.startWithJson(getActivity(),movie.json,video.getJson(),language.videoId);
    }
    @Override
    public final void onSelect(MovieVideo video) {
        // Without a language choice, the video's own id becomes the play id.
        MoviePlayerActivityPrototype.startWithJson(getActivity(),movie.json,video.getJson(), String.valueOf(video.getId()));
    }

    @Override
    public final void onShow() {
        // Reads movie, so it only works once the movie is loaded. Like, dislike and favourite each
        // send their own URL from movie and report to their own callback.
        ApiRequester.request(movie.likeAction,
                2, 60, new MovieLikeCallback(this));
    }

    public final void updateRowPosition(int likeTotal, int dislikeTotal) {
        movie.likeTotal = likeTotal;
        movie.dislikeTotal = dislikeTotal;
        // headerRow's adapter holds only the movie, at index 0 (see populateRows). The arguments 0
        // and 1 therefore cover exactly that item after the totals change.
        i detailsPresenterAdapter = (i) (headerRow.a());
        detailsPresenterAdapter.a(0,1);
    }

    @Override
    public final void onHide() {
        ApiRequester.request(movie.dislikeLikeAction,
                2, 60, new MovieDislikeCallback(this));
    }

    @Override
    public final void onReset() {
        ApiRequester.request(movie.favoriteActionUrl,
                2, 60, new MovieFavouriteCallback(this));
    }
}
