package ge.myvideo.tv.billing;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches one row's image and title views for BalancePackPresenter, which stores it as the row
 * view's tag.
 */
final class BalancePackViewHolder
{
    NetworkImageView image;
    TextView title;
    final BalancePackPresenter presenter;

    BalancePackViewHolder(BalancePackPresenter presenter) {
        this.presenter = presenter;
    }
}
