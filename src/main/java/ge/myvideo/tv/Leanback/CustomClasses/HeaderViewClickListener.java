/*
 * Handles a header click by passing on the fragment's selectedIndex, which the header selection
 * listener keeps up to date, rather than anything read from the clicked view. When no
 * activityListener is set, it shows a toast instead.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.view.View;

import ge.myvideo.tv.library.utils.ToastUtils;

final class HeaderViewClickListener implements View.OnClickListener {

    final CustomHeadersFragment fragment;

    HeaderViewClickListener(CustomHeadersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.activityListener != null) {
            fragment.activityListener.onHeaderClick(fragment.selectedIndex);
        } else {
            ToastUtils.showToast("headerClickListener == null");
        }
    }
}
