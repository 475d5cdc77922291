/*
 * Leanback view holder that casts its view to BalanceHelpCardView and keeps the SpannedItem most
 * recently passed to it through setBalanceHelp.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import ge.myvideo.tv.Leanback.views.BalanceHelpCardView;
import ge.myvideo.tv.library.model2.SpannedItem;

final class BalanceHelpCardViewHolder extends Presenter.ViewHolder {
    BalanceHelpCardView card;
    private SpannedItem balanceHelp;

    public BalanceHelpCardViewHolder(View view) {
        super(view);
        // The cast throws ClassCastException unless the view handed in is a BalanceHelpCardView.
        card = (BalanceHelpCardView) view;
    }

    public void setBalanceHelp(SpannedItem balanceHelp) {
        this.balanceHelp = balanceHelp;
    }
}
