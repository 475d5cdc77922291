/*
 * Debounced ButterKnife click handler built by RentActivity's view binder. A click calls the
 * activity's refresh method, and DebouncingOnClickListener filters out rapid repeat taps.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RentRefreshClickListener extends DebouncingOnClickListener {
    final RentActivity$$ViewBinder binder;
    final RentActivity activity;

    RentRefreshClickListener(RentActivity$$ViewBinder viewBinder, RentActivity rentActivity) {
        super();
        binder = viewBinder;
        activity = rentActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.refresh();
    }
}
