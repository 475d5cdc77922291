/*
 * Shows a browse screen of movie rows. onActivityCreated fills the base class's title, colors,
 * header and item presenters and search listener, then calls setupBrowse and setupRows, which
 * shows the loading state and requests baseUrl plus urlSuffix with a MovieArrayLoadCallback.
 * onViewCreated styles the title, keeps the header and container docks, installs a focus listener
 * on the browse frame and prepares the calendar orb, whose clicks go to a YearFilterClickListener,
 * along with a list of year choices. Clicking a Movie opens its details, and reaching the end of a
 * paging row requests that row's follow URL while the headersHidden flag is clear.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.SinglePresenterSelector;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.presenters.MovieCardPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderLargePresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.network.ApiRequester;

public class MovieBrowserFragment extends BaseBrowseFragment {

    SearchOrbView calendarOrb;
    SearchOrbView browseOrb;
    View headersDock;
    View containerDock;
    TextView yearText;
    /**
     * Holds index 0 for the "all" choice plus the 60 years filled in onViewCreated, so its size
     * must match that loop's range.
     */
    String[] yearOptions = new String[61];
    String baseUrl = TvApplication.getUrl(27);
    /**
     * Appended to baseUrl on every setupRows call; it starts empty, so the first request uses
     * baseUrl alone.
     */
    String urlSuffix = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeadersTransitionOnBackEnabled(true);

        title = getString(R.string.movies);
        progressColor = getResources().getColor(R.color.transparent_color);
        headerState = 1;
        brandColor = getResources().getColor(R.color.text_red);
        searchClickListener = new SearchClickListener(this);
        adapter = new SinglePresenterSelector(new RowHeaderLargePresenter());
        itemPresenter = new MovieCardPresenter();
        searchEnabled = true;

        // The fields above are assigned first so that setupBrowse and setupRows already see them.
        setupBrowse();
        setupRows();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Set Custom Data for this fragment
        TextView title = (TextView) view.findViewById(R.id.title_text);
        title.setTypeface(TvApplication.getTypeface(2));
        view.findViewById(R.id.browse_title_group);
        headersDock = view.findViewById(R.id.browse_headers_dock);
        containerDock = view.findViewById(R.id.browse_container_dock);

        BrowseFrameLayout browseFrame = (BrowseFrameLayout) view.findViewById(R.id.browse_frame);
        // focusListener is a field initializer, so it already exists by the time onViewCreated
        // runs.
        browseFrame.setOnFocusSearchListener(focusListener);

        /** Here I am going to setup the YearPicker Calendar orb */
        calendarOrb = (SearchOrbView) view.findViewById(R.id.calendar_orb);
        yearText = (TextView) view.findViewById(R.id.tv_year);
        yearText.setTypeface(TvApplication.getTypeface(0));
        browseOrb = (SearchOrbView) view.findViewById(R.id.title_orb);
        calendarOrb.setOrbIcon(getResources().getDrawable(R.drawable.action_calendar));
        calendarOrb.setPadding(30, 30, 30, 30);
        calendarOrb.setOrbColor(getResources().getColor(R.color.text_red));

        yearOptions[0] = getString(R.string.all);
        int i = 1;
        // Counts down from 2015 while year is above 1955, that is 2015 to 1956: 60 values at
        // indexes 1 through 60, for example 2015 at index 1 and 1956 at index 60.
        for (int year = 2015; year > 1955; year--) {
            yearOptions[i] = String.valueOf(year);
            i++;
        }

        calendarOrb.setOnOrbClickedListener(new YearFilterClickListener(this));
    }

    @Override
    public final void setupRows() {
        super.setupRows();
        showLoading();
        // Uses the current urlSuffix, so calling setupRows again after the suffix changes requests
        // the narrowed list.
        ApiRequester.request(baseUrl + urlSuffix, 1, 3600, new MovieArrayLoadCallback(this));
    }

    private final BrowseFrameLayout.OnFocusSearchListener focusListener = new MovieFocusFinder(this);

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Movie) {
            MovieDetailsActivity.start(getActivity(), ((Movie) item).id);
        }
    }

    @Override
    public final void onNearEnd(FollowPageRow row) {
        // The flag is set before the request, so further near-end events from any row are ignored
        // while it stays true; nothing in this class clears it.
        if (!headersHidden) {
            headersHidden = true;
            ApiRequester.request(row.followUrl, 2, 3600, new MoviePageLoadCallback(this, row));
        }
    }

}
