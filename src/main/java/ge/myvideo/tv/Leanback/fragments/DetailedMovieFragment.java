/*
 * Builds the leanback details screen for one movie and reacts to its like, dislike and favourite
 * cards. onCreate reads the movie id from the intent of the host MovieDetailsActivity, starts that
 * activity's buffering and asks MediaLoader for the details with a DetailedMovieLoadCallback.
 * populateRows fills rowsAdapter from movie and ends the buffering. It needs setupAdapter, reached
 * through updateHeader, to have created rowsAdapter, and it needs movie to be set first. The
 * CardStateListener methods send like, dislike or favourite requests through ApiRequester, and
 * updateRowPosition stores new totals on movie and rebinds the header card.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.app.DetailsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.DetailsOverviewRowPresenter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.CustomListRow;
import ge.myvideo.tv.Leanback.CustomClasses.DislikeAction;
import ge.myvideo.tv.Leanback.CustomClasses.SimpleListRow;
import ge.myvideo.tv.Leanback.CustomClasses.FavouriteAction;
import ge.myvideo.tv.Leanback.CustomClasses.CustomHeader;
import ge.myvideo.tv.Leanback.CustomClasses.LikeAction;
import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.Leanback.presenters.ActionButtonPresenter;
import ge.myvideo.tv.Leanback.presenters.HiddenHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieDescriptionPresenter;
import ge.myvideo.tv.Leanback.presenters.ImdbYearCardPresenter;
import ge.myvideo.tv.Leanback.presenters.ImdbYearContentPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieCardPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieDetailPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieVideoCardPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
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
import ge.myvideo.tv.library.model2.KeyValueHolder;
import ge.myvideo.tv.library.sections.Section;
import ge.myvideo.tv.library.network.ApiRequester;

import java.util.Collections;

/**
 * A wrapper fragment for leanback details screens. It shows a detailed view of video and its meta
 * plus related videos.
 */
public class  DetailedMovieFragment extends DetailsFragment implements CardStateListener, ContentSelectionListener {

    /**
     * Row whose one-item adapter holds the movie card; updateRowPosition rebinds through it, so it
     * is null until populateRows runs.
     */
    ListRow headerRow;
    Movie movie;
    ArrayObjectAdapter rowsAdapter;
    ImdbYearCardPresenter mainPresenter;
    /**
     * Holds the like, favourite and dislike actions, in that order, once setupAdapter has run.
     */
    ArrayObjectAdapter actionsAdapter;
    ListRowPresenter primaryPresenter;
    ListRowPresenter secondaryPresenter;
    ListRowPresenter tertiaryPresenter;

    // Builds the row presenters, the action buttons and the rows adapter of the details screen.
    static void setupAdapter(DetailedMovieFragment fragment) {
        // The overview row uses MovieDescriptionPresenter for its text, drawn in the large style
        // on the detail background colour.
        DetailsOverviewRowPresenter overviewPresenter = new DetailsOverviewRowPresenter(new MovieDescriptionPresenter());
        overviewPresenter.setBackgroundColor(fragment.getResources().getColor(R.color.detail_background));
        overviewPresenter.setStyleLarge(true);
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(DetailsOverviewRow.class, overviewPresenter);
        // The int argument is the leanback focus zoom factor. The per-video rows get 0 (none) with
        // shadows and hidden headers. The header and metadata rows get 0 with no shadow. The
        // section and similar-movie rows get 2 (medium) with visible RowHeaderPresenter headers.
        fragment.primaryPresenter = new ListRowPresenter(0);
        fragment.primaryPresenter.setShadowEnabled(true);
        fragment.primaryPresenter.setHeaderPresenter(new HiddenHeaderPresenter());
        fragment.tertiaryPresenter = new ListRowPresenter(2);
        fragment.tertiaryPresenter.setShadowEnabled(true);
        fragment.tertiaryPresenter.setHeaderPresenter(new RowHeaderPresenter());
        fragment.secondaryPresenter = new ListRowPresenter(0);
        fragment.secondaryPresenter.setShadowEnabled(false);
        fragment.secondaryPresenter.setHeaderPresenter(new HiddenHeaderPresenter());
        fragment.actionsAdapter = new ArrayObjectAdapter(new ActionButtonPresenter());
        fragment.actionsAdapter.add(new LikeAction(fragment.getActivity()));
        FavouriteAction favouriteAction = new FavouriteAction(fragment.getActivity());
        favouriteAction.setButtonBackground(fragment.getResources().getDrawable(R.drawable.action_favourite_selector));
        fragment.actionsAdapter.add(favouriteAction);
        fragment.actionsAdapter.add(new DislikeAction(fragment.getActivity()));
        // Each row class that populateRows adds has a registration here: ListRow for the section
        // and similar-movie rows, SimpleListRow for the per-video rows, and CustomListRow for the
        // header and metadata rows.
        presenterSelector.addClassPresenter(ListRow.class, fragment.tertiaryPresenter);
        presenterSelector.addClassPresenter(SimpleListRow.class, fragment.primaryPresenter);
        presenterSelector.addClassPresenter(CustomListRow.class, fragment.secondaryPresenter);
        presenterSelector.addClassPresenter(Movie.class, new MovieDetailPresenter(fragment));
        fragment.mainPresenter = new ImdbYearCardPresenter(new ImdbYearContentPresenter());
        presenterSelector.addClassPresenter(CustomHeader.class, fragment.mainPresenter);
        presenterSelector.addClassPresenter(KeyValueHolder.class, new TextWithTitlePresenter());
        presenterSelector.addClassPresenter(MovieVideo.class, new MovieVideoCardPresenter(fragment));
        // populateRows adds to this adapter, so it fails on a null rowsAdapter if setupAdapter has
        // not run before it.
        fragment.rowsAdapter = new ArrayObjectAdapter(presenterSelector);
    }

    final void updateHeader() {
        // Recreates every presenter, the actions and an empty rowsAdapter, so rows held by the
        // previous adapter are dropped along with it.
        setupAdapter(this);
    }

    final void setRowsAdapter(ArrayObjectAdapter adapter) {
        setAdapter(adapter);
    }

    final void setItemClickListener(OnItemViewClickedListener listener) {
        setOnItemViewClickedListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be MovieDetailsActivity; the buffering started
        // here ends at the end of populateRows.
        String id=getActivity().getIntent().getStringExtra(MovieDetailsActivity.movieIdExtra);
        ((MovieDetailsActivity)getActivity()).beginBuffering();
        MediaLoader.fetchMediaDetails(id,new DetailedMovieLoadCallback(this));
    }

    final void populateRows() {

        // The header row holds a single item, the movie, at index 0, which updateRowPosition later
        // rebinds.
        ArrayObjectAdapter detailsPresenterAdapter = new ArrayObjectAdapter (
                new MovieDetailPresenter(this));
        detailsPresenterAdapter.add(movie);
        HeaderItem b = new HeaderItem("");
        headerRow = new CustomListRow(b,detailsPresenterAdapter);

        rowsAdapter.add(headerRow);

        // One presenter is shared by all video rows, and each video gets its own SimpleListRow
        // that holds only that video.
        MovieVideoCardPresenter p = new MovieVideoCardPresenter(this);
        for (int i = 0; i < movie.videos.size(); i++) {
            HeaderItem h = new HeaderItem("");
            ArrayObjectAdapter videoAdapter = new ArrayObjectAdapter(p);
            videoAdapter.add(movie.videos.get(i));
            SimpleListRow r = new SimpleListRow(h,videoAdapter);
            rowsAdapter.add(r);
        }
        // The video rows follow the header row at index 0, so with three videos, positions 1 to 3
        // are notified.
        rowsAdapter.notifyArrayItemRangeChanged(1,movie.videos.size());

        ArrayObjectAdapter metaAdapter = new ArrayObjectAdapter(new TextWithTitlePresenter());
        // The first item of each group has its name replaced by the group label string. Genres
        // [Drama, Crime], for example, show as the genres label followed by Crime.
        for (int i = 0; i < movie.genres.size(); i++) {
            Genre genre = movie.genres.get(i);
            if(i==0)
                genre.setName(getActivity().getString(R.string.genres));
            metaAdapter.add(genre);
        }
        for (int i = 0; i < movie.directors.size(); i++) {
            Director d = movie.directors.get(i);
            if(i==0)
                d.setName(getActivity().getString(R.string.directors));
            metaAdapter.add(d);
        }
        // Reverses movie.actors in place, so the label lands on what was the last actor: [A, B, C]
        // becomes [C, B, A] and C's name is replaced. The list on movie stays reversed afterwards.
        Collections.reverse(movie.actors);
        for (int i = 0; i < movie.actors.size(); i++) {
            Actor actor = movie.actors.get(i);
            if(i==0)
                actor.setName(getActivity().getString(R.string.actors));
            metaAdapter.add(actor);
        }
        HeaderItem b2 = new HeaderItem(1,"");
        rowsAdapter.add(new CustomListRow(b2,metaAdapter));

        MovieCardPresenter cardPresenter = new MovieCardPresenter();
        // Each bundle section becomes a ListRow of movie cards titled with the section title, in
        // the order of movie.bundles.
        for (int s = 0; s < movie.bundles.size(); s++) {
            Section section = movie.bundles.get(s);
            ArrayObjectAdapter m = new ArrayObjectAdapter(cardPresenter);
            m.addAll(0, section.getItems());
            rowsAdapter.add(new ListRow(new HeaderItem(section.getTitle()), m));
        }

        // The similar-movies row is added even when the list is empty, and it is the last row
        // added.
        ArrayObjectAdapter similarAdapter = new ArrayObjectAdapter(new MovieCardPresenter());
        for (int i = 0; i < movie.similarMovies.size(); i++) {
            similarAdapter.add(movie.similarMovies.get(i));
        }

        HeaderItem headerSimilarMovies = new HeaderItem(0, getString(R.string.movies_similar));
        rowsAdapter.add(new ListRow(headerSimilarMovies, similarAdapter));

        ((MovieDetailsActivity)getActivity()).finishBuffering();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onSelectWithOptions(MovieVideo video,VideoLanguage language) {

        // The analytics event and the player both use the chosen language's videoId, which is
        // passed to the player in place of the video's own id.
        EventTracker.sendEvent(AnalyticsCategory.MOVIE, ActionType.SWITCHLANG, language.videoId);
        MoviePlayerActivityPrototype.startWithJson(getActivity(),movie.json,video.getJson(),language.videoId);
    }
    @Override
    public final void onSelect(MovieVideo video) {
        // Without a language choice, the video's numeric id is passed as a string.
        MoviePlayerActivityPrototype.startWithJson(getActivity(),movie.json,video.getJson(), String.valueOf(video.getId()));
    }

    @Override
    public final void onShow() {
        // Each card state sends a request to one URL carried by movie, with a callback that holds
        // this fragment: onShow uses likeAction, onHide dislikeLikeAction and onReset
        // favoriteActionUrl.
        ApiRequester.request(movie.likeAction,
                2, 60, new MovieLikeCallback(this));
    }

    public final void updateRowPosition(int likeTotal, int dislikeTotal) {
        movie.likeTotal = likeTotal;
        movie.dislikeTotal = dislikeTotal;
        // The cast holds because populateRows built this adapter as an ArrayObjectAdapter.
        // Notifying item 0 rebinds only the movie card, so it shows the new likeTotal and
        // dislikeTotal, such as 10 and 2.
        ArrayObjectAdapter detailsPresenterAdapter = (ArrayObjectAdapter) (headerRow.getAdapter());
        detailsPresenterAdapter.notifyArrayItemRangeChanged(0,1);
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
