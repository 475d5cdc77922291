/*
 * Selection handler for the video grid that asks for the next page when the selected item is among
 * the last eight of fragment.videos and no load is in progress.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class VideoGridScrollListener implements OnItemViewSelectedListener {
    final VideoGridFragment fragment;

    private VideoGridScrollListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    VideoGridScrollListener(VideoGridFragment videoGridFragment, byte b) {
        this(videoGridFragment);
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder dbVar, Object obj, RowPresenter.ViewHolder dpVar, Row dkVar) {
        // load the next page when the selection nears the end of the list
        if (fragment.videos.indexOf(obj) > fragment.videos.size() - 9 && !fragment.isLoading) {
            // Worked case: with 40 videos, size - 9 is 31, so selecting index 32 to 39 requests
            // from offset 40; while isLoading is set, further selections request nothing.
            VideoGridFragment.requestPage(fragment, fragment.videos.size());
        }
    }
}
