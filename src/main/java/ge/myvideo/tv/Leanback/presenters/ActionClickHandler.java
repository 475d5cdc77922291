package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ItemBridgeAdapter;
import android.view.View;

/**
 * One click may notify both listeners, with the row's item-clicked listener always first.
 */
final class ActionClickHandler implements View.OnClickListener {
    final OverviewActionCallbacks owner;
    final ItemBridgeAdapter.ViewHolder row;

    ActionClickHandler(OverviewActionCallbacks paramOverviewActionCallbacks, ItemBridgeAdapter.ViewHolder paramItemViewHolder) {
        owner = paramOverviewActionCallbacks;
        row = paramItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (owner.owner.getOnItemViewClickedListener() != null) {
            owner.owner.getOnItemViewClickedListener().onItemClicked(row.getViewHolder(), row.getItem(), owner.owner, owner.owner.getRow());
        }
        // The item is cast to Action, so when actionListener is set, every action must be of that type.
        if (owner.owner.presenter.actionListener != null) {
            owner.owner.presenter.actionListener.onActionClicked((Action) row.getItem());
        }
    }
}
