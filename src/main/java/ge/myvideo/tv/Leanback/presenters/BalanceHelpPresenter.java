/*
 * Builds focusable BalanceHelpCardView cards and fills them from SpannedItem rows in a Leanback
 * list. Each bind sets the title, number, icon and description again, so nothing is cleared on
 * unbind.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.BalanceHelpCardView;
import ge.myvideo.tv.library.model2.SpannedItem;

public final class BalanceHelpPresenter extends Presenter {
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();

        // The card is focusable in both key and touch mode, so list navigation can select it.
        BalanceHelpCardView cardView = new BalanceHelpCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new BalanceHelpCardViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        BalanceHelpCardViewHolder holder = (BalanceHelpCardViewHolder) viewHolder;
        // The item must be a SpannedItem; any other type fails this cast with ClassCastException.
        SpannedItem balanceHelp = (SpannedItem) item;
        holder.setBalanceHelp(balanceHelp);
        holder.card.setTitle(balanceHelp.getTitle());
        holder.card.setNumber(balanceHelp.getPosition());
        holder.card.setIcon(balanceHelp.getLevel());

        // Text wins over subtitle. An item with text "Pay by card" and subtitle "Cards" shows "Pay
        // by card", while one with null text shows "Cards".
        if (balanceHelp.getText() == null) {
            holder.card.setDescription(balanceHelp.getSubtitle());
        } else {
            holder.card.setDescription(balanceHelp.getText());
        }
    }

    /**
     * Nothing is reset here, because the next bind sets all four card fields again.
     */
    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
