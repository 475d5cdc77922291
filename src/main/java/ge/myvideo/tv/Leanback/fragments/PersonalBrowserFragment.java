/*
 * Shows the user's personal page as a browse screen of rows that hold videos, channel profiles and
 * movies. It keeps its host as a BaseBrowserActivity from onAttach and routes the loading state to
 * that activity's buffering calls. onActivityCreated sets the title and presenters, then setupRows
 * starts buffering and requests the section list with a PersonalSectionsCallback. Near-end events
 * on a paging row fetch its follow URL through a PersonalRowLoader while headersHidden is clear.
 * Clicks open the video player, the user's channel grid or the movie details, depending on the
 * item's type.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SinglePresenterSelector;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.BaseBrowserActivity;
import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.UserChannelGridActivity;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.presenters.MovieCardPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderLargePresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.UserProfile;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

public class PersonalBrowserFragment extends BaseBrowseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeadersTransitionOnBackEnabled(true);

        title = getString(R.string.my_page);
        progressColor = getResources().getColor(R.color.transparent_color);
        headerState = 1;
        adapter = new SinglePresenterSelector(new RowHeaderLargePresenter());
        itemPresenter = new MovieCardPresenter();
        searchEnabled = true;

        setupBrowse();
        setupRows();
    }

    /**
     * Set in onAttach, which runs before onActivityCreated, so setupRows and the loading methods
     * can use it; the host must be a BaseBrowserActivity or the cast fails.
     */
    private BaseBrowserActivity browserActivity2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        browserActivity2 = (BaseBrowserActivity) activity;
    }

    @Override
    public final void showLoading() {
        // The loading state is shown through the activity's buffering rather than by this
        // fragment.
        browserActivity2.beginBuffering();
    }

    @Override
    public final void hideLoading() {
        browserActivity2.finishBuffering();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Set Custom Data for this fragment
        TextView title = (TextView) view.findViewById(R.id.title_text);
        title.setTypeface(TvApplication.getTypeface(2));
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof VideoDetails) {
            VideoDetails details = (VideoDetails) item;
            VideoPlayerActivity.start(getActivity(), details.videoId);
        }
        if (item instanceof UserProfile) {
            Intent i = new Intent(getActivity(), UserChannelGridActivity.class);
            // The user id becomes a string by concatenation with an empty string before it is
            // stored as the channelID extra.
            i.putExtra("channelID", "" + ((UserProfile) item).getUserId());
            getActivity().startActivity(i);
        }
        if (item instanceof Movie) {
            MovieDetailsActivity.start(getActivity(), ((Movie) item).id);
        }
    }

    @Override
    public final void setupRows() {
        super.setupRows();
        // Calls the activity directly, which has the same effect as showLoading here.
        browserActivity2.beginBuffering();
        ApiRequester.request(TvApplication.getUrl(34), 2, 3600, new PersonalSectionsCallback(this));
    }

    @Override
    public final void onNearEnd(FollowPageRow row) {
        // headersHidden blocks repeat requests: it is set before the first one, and nothing in
        // this class clears it.
        if (!headersHidden) {
            headersHidden = true;
            ApiRequester.request(row.followUrl, 2, 3600, new PersonalRowLoader(this, row));
        }
    }


}
