package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.bz;
import android.view.View;

/**
 * Forwards grid selection to the owner. The position is ignored; the owner resolves the holder
 * from the view.
 */
final class ActionSelectedListener implements bz {
    final DetailsOverviewViewHolder owner;

    ActionSelectedListener(DetailsOverviewViewHolder paramDetailsOverviewViewHolder) {
        owner = paramDetailsOverviewViewHolder;
    }

    @Override
    public final void a(View paramView, int paramInt) {
        owner.notifyItemSelected(paramView);
    }
}
