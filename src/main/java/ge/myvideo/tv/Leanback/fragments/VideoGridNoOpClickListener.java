/*
 * Click handler for the video grid that ignores every click; it holds the grid fragment but reads
 * nothing from it, so installing it leaves clicks without effect.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class VideoGridNoOpClickListener implements OnItemViewClickedListener {
    final VideoGridFragment fragment;

    VideoGridNoOpClickListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder dbVar, Object obj, RowPresenter.ViewHolder dpVar, Row dkVar) {
    }
}
