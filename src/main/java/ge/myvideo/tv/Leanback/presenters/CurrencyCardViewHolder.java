/*
 * View holder for CurrencyCardView that keeps the CurrencyRate most recently bound through
 * setCurrency, while the presenter writes to the card field.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import ge.myvideo.tv.Leanback.views.CurrencyCardView;
import ge.myvideo.tv.library.model2.CurrencyRate;

final class CurrencyCardViewHolder extends Presenter.ViewHolder {
    CurrencyCardView card;
    private CurrencyRate currency;

    public CurrencyCardViewHolder(View view) {
        super(view);
        card = (CurrencyCardView) view;
    }

    public void setCurrency(CurrencyRate currency) {
        this.currency = currency;
    }
}
