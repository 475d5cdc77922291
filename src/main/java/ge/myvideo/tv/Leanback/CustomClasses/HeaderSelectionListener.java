package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.app.HeadersFragment;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

final class HeaderSelectionListener implements HeadersFragment.OnHeaderViewSelectedListener {

    final CustomHeadersFragment fragment;

    HeaderSelectionListener(CustomHeadersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onHeaderSelected(RowHeaderPresenter.ViewHolder viewHolder, Row row) {
        // While the adapter is null or size() returns 0, selectedIndex keeps its old value. The
        // long from getId() is cast to int.
        if (fragment.headersAdapter != null && fragment.headersAdapter.size() > 0) {
            fragment.selectedIndex = (int) row.getId();
        }
    }
}
