/*
 * Selection handler for the video grid that ignores every selection; it holds the grid fragment
 * but reads nothing from it, so installing it leaves selection without effect.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class VideoGridNoOpItemListener implements OnItemViewSelectedListener {
    final VideoGridFragment fragment;

    VideoGridNoOpItemListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder dbVar, Object obj, RowPresenter.ViewHolder dpVar, Row dkVar) {
    }
}
