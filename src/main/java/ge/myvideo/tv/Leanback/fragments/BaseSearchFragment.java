/*
 * Runs a leanback search screen in which typed or submitted queries are delayed and then handed to
 * a SearchQueryRunnable. onCreate builds resultsAdapter and registers this fragment as both result
 * provider and click listener. After that, the search bar calls onQueryTextChange and
 * onQueryTextSubmit, which both go through searchByWords. That method clears the results and
 * reposts searchRunnable on handler one second later, so only the last query typed within that
 * window runs. suggestionsEnabled is shared state: doSearch turns it off and regaining focus turns
 * it back on.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.text.TextUtils;
import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.MovieCardUpsideDownPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.TextPresenter;
import ge.myvideo.tv.Leanback.presenters.UpsideDownVideoPresenter;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model2.VideoDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BaseSearchFragment extends SearchFragment implements SearchFragment.SearchResultProvider, OnItemViewClickedListener,View.OnFocusChangeListener {

    public ArrayObjectAdapter resultsAdapter;
    public ListRow listRow;
    public ArrayObjectAdapter suggestionsAdapter;
    ClassPresenterSelector presenterSelector;
    /**
     * Created when the fragment object is constructed, so it posts to the looper of that thread;
     * searchByWords uses it to delay and cancel searchRunnable.
     */
    public Handler handler = new Handler();
    /**
     * One instance serves every query: setQuery swaps its query before each repost.
     */
    public SearchQueryRunnable searchRunnable;

    boolean suggestionsEnabled = true;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSpeechRecognitionCallback(new SearchFragmentListener(this));

        presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(Movie.class, new MovieCardUpsideDownPresenter());
        presenterSelector.addClassPresenter(VideoDetails.class, new UpsideDownVideoPresenter());
        presenterSelector.addClassPresenter(String.class, new TextPresenter());


        ListRowPresenter lbRowPresenter = new ListRowPresenter();
        lbRowPresenter.setHeaderPresenter(new RowHeaderPresenter());

        resultsAdapter = new ArrayObjectAdapter(lbRowPresenter);

        // resultsAdapter is built before this fragment is passed on here, because getResultsAdapter()
        // hands that adapter out.
        setSearchResultProvider((SearchFragment.SearchResultProvider) this);
        setOnItemViewClickedListener((OnItemViewClickedListener) this);

        searchRunnable = new SearchQueryRunnable(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Alpha 0 makes the orb invisible while it keeps its place in the layout.
        view.findViewById(R.id.lb_search_bar_speech_orb).setAlpha(0);

        // Hide the speech orb and hand the focus to the text editor.
        final View searchEditor = view.findViewById(R.id.lb_search_text_editor);

        // Posting on the editor runs the focus request on the UI thread half a second later,
        // rather than while the view is still being created.
        searchEditor.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEditor.requestFocus();
            }
        }, 500);


        view.setBackground(getActivity().getResources().getDrawable(R.drawable.wallpaper));
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder rowViewHolder,
                                    Object row, RowPresenter.ViewHolder editingRowViewHolder,
                                    Row editingRow) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            suggestionsEnabled = true;
    }

    public void requestSuggestions(String query) {

        new StringBuilder("getSuggestions = ").append(encodeQuery(query));
    }

    public void doSearch(String query) {
        suggestionsEnabled = false;
        new StringBuilder("doSearch = ").append(encodeQuery(query));
    }

    /**
     * Percent-encodes the query as UTF-8, so "star wars" becomes "star+wars"; if the encoding is
     * rejected, the query comes back unchanged.
     */
    public static String encodeQuery(String query) {
        try {
            query=URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query;
    }

    @Override
    public final ObjectAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    private void searchByWords(String query) {
        new StringBuilder("queryByWords = ").append(encodeQuery(query));
        // Queries shorter than three characters leave the results and any pending search
        // untouched: "ab" does nothing, while "abc" clears the results and schedules a search.
        if (query.length() >= 3) {

            resultsAdapter.clear();

            if (!TextUtils.isEmpty(query)) {
                searchRunnable.setQuery(query);
                // Removing the pending runnable before reposting restarts the one-second wait on
                // every keystroke, so "abc" then "abcd" typed 400 ms apart run a single search,
                // for "abcd".
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 1000);
            }
        }
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        searchByWords(query);
        // Returning true marks the text change as handled by this fragment.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String newQuery) {
        // A submit goes through the same delayed path as typing, so the search still starts one
        // second later.
        searchByWords(newQuery);
        return true;
    }
}
