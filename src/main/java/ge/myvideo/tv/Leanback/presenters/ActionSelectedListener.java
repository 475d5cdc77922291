/*
 * Forwards grid child selection to DetailsOverviewViewHolder.notifyItemSelected with the selected
 * child view. The position and id are ignored, because the holder finds the item from the view.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.OnChildSelectedListener;
import android.view.View;
import android.view.ViewGroup;

final class ActionSelectedListener implements OnChildSelectedListener {
    final DetailsOverviewViewHolder owner;

    ActionSelectedListener(DetailsOverviewViewHolder paramDetailsOverviewViewHolder) {
        owner = paramDetailsOverviewViewHolder;
    }

    @Override
    public final void onChildSelected(ViewGroup paramViewGroup, View paramView, int paramInt, long paramLong) {
        owner.notifyItemSelected(paramView);
    }
}
