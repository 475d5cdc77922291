/*
 * Browses video sections. onActivityCreated sets the title, colors, large row headers and
 * VideoPresenter cards, then setupRows shows loading and requests TvApplication.getUrl(24) for
 * VideoSectionsCallback. A clicked VideoDetails opens the player. onNearEnd loads more items for a
 * FollowPageRow from its followUrl.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SinglePresenterSelector;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.Leanback.presenters.RowHeaderLargePresenter;
import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

public class VideoBrowserFragment extends BaseBrowseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        title = getString(R.string.videos);
        progressColor = getResources().getColor(R.color.transparent_color);
        headerState = 1;
        brandColor = getResources().getColor(R.color.text_red);
        adapter = new SinglePresenterSelector(new RowHeaderLargePresenter());
        itemPresenter = new VideoPresenter();
        // The search orb's click goes to VideoSearchClickListener.
        searchClickListener = new VideoSearchClickListener(this);
        searchEnabled = true;

        setupBrowse();
        setupRows();
    }


    @Override
    public final void setupRows() {
        super.setupRows();
        showLoading();
        // Loading stays visible until the response is handled by VideoSectionsCallback.
        ApiRequester.request(TvApplication.getUrl(24),
                2,
                3600,
                new VideoSectionsCallback(this));
    }


    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof VideoDetails) {
            VideoDetails video = (VideoDetails) item;
            VideoPlayerActivity.start(getActivity(), video.videoId);
        }
    }


    @Override
    public final void onNearEnd(FollowPageRow followPageRow) {
        // headersHidden works as a guard here. The first call sets it and sends the request; later
        // calls send nothing while it stays true.
        if (!headersHidden) {
            headersHidden = true;
            ApiRequester.request(followPageRow.followUrl,
                    2,
                    3600,
                    new VideoBrowseCallback(this, followPageRow));
        }
    }
}
