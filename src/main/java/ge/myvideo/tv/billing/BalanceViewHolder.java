package ge.myvideo.tv.billing;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches one row's seven child views for BalancePresenter, which stores it as the row view's tag.
 */
final class BalanceViewHolder {
    NetworkImageView image;
    TextView title;
    TextView desc;
    TextView price;
    TextView days;
    TextView enabled;
    TextView disabled;
    final BalancePresenter presenter;

    BalanceViewHolder(BalancePresenter presenter) {
        this.presenter = presenter;
    }
}
