/*
 * Adapter callbacks that connect each action item in a DetailsOverviewViewHolder grid to that
 * holder's click listeners and layout listener. They also refresh the fading edges when an item
 * leaves the window.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.ItemBridgeAdapter;

final class OverviewActionCallbacks extends ItemBridgeAdapter.AdapterListener {
    final DetailsOverviewViewHolder owner;

    OverviewActionCallbacks(DetailsOverviewViewHolder paramDetailsOverviewViewHolder) {
        owner = paramDetailsOverviewViewHolder;
    }

    @Override
    public final void onBind(ItemBridgeAdapter.ViewHolder paramItemViewHolder) {
        // The click handler is attached only if a listener exists at bind time. A listener set
        // later takes effect the next time the item is bound.
        if ((owner.getOnItemViewClickedListener() != null) || (owner.presenter.actionListener != null)) {
            paramItemViewHolder.getPresenter().setOnClickListener(paramItemViewHolder.getViewHolder(), new ActionClickHandler(this, paramItemViewHolder));
        }
    }

    @Override
    public final void onUnbind(ItemBridgeAdapter.ViewHolder paramItemViewHolder) {
        if ((owner.getOnItemViewClickedListener() != null) || (owner.presenter.actionListener != null)) {
            paramItemViewHolder.getPresenter().setOnClickListener(paramItemViewHolder.getViewHolder(), null);
        }
    }

    @Override
    public final void onAttachedToWindow(ItemBridgeAdapter.ViewHolder paramItemViewHolder) {
        // Removing first keeps a reattached item from holding the listener twice.
        paramItemViewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener);
        paramItemViewHolder.itemView.addOnLayoutChangeListener(owner.layoutChangeListener);
    }

    @Override
    public final void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder paramItemViewHolder) {
        paramItemViewHolder.itemView.removeOnLayoutChangeListener(owner.layoutChangeListener);
        // A detached child changes which actions are laid out, so the fading edges are recomputed.
        DetailsOverviewViewHolder.updateFadingEdges(owner);
    }
}
