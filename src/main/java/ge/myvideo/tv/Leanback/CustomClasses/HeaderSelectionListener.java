package ge.myvideo.tv.Leanback.CustomClasses;

import android.support.v17.leanback.widget.cb;
import android.support.v17.leanback.widget.dk;

final class HeaderSelectionListener implements cb {

    final CustomHeadersFragment fragment;

    HeaderSelectionListener(CustomHeadersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(Object item, dk row) {
        // While the adapter is null or a() returns 0, selectedIndex keeps its old value. The long
        // from i() is cast to int.
        if (fragment.headersAdapter != null && fragment.headersAdapter.a() > 0) {
            fragment.selectedIndex = (int) row.i();
        }
    }
}
