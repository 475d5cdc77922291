/*
 * Presenter for currency rate cards. Creation builds a focusable CurrencyCardView and stores the
 * parent context in a static field, and binding writes a CurrencyRate's code, rate, trend and
 * image onto the card. Creation must set that context before any bind, because binding uses it to
 * resolve the image.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.CurrencyCardView;
import ge.myvideo.tv.library.model2.CurrencyRate;

import java.text.DecimalFormat;

public final class CurrencyCardPresenter extends Presenter {
    private static Context context;

    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        CurrencyCardView view = new CurrencyCardView(context);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setBackgroundColor(context.getResources().getColor(R.color.fastlane_background));
        return new CurrencyCardViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items must be CurrencyRate instances. getCurrencyId is later used as a drawable resource
        // id, so an id with no drawable throws Resources.NotFoundException.
        CurrencyRate currency = (CurrencyRate) item;
        ((CurrencyCardViewHolder) viewHolder).setCurrency(currency);

        ((CurrencyCardViewHolder) viewHolder).card.setValue(currency.getCode());
        // The format always gives two decimals and a leading zero, so 2.5 shows as "2.50" and
        // 0.456 as "0.46". The rate itself goes to setChange, while the change value goes to
        // setTrend along with the change class.
        DecimalFormat formatter = new DecimalFormat("0.00");

        ((CurrencyCardViewHolder) viewHolder).card.setChange(formatter.format(currency.getCurrency()) + "");
        ((CurrencyCardViewHolder) viewHolder).card.setTrend(currency.getChangeClass(), formatter.format(currency.getChange()) + "");

        ((CurrencyCardViewHolder) viewHolder).card.setImage(context.getResources().getDrawable(currency.getCurrencyId()));
    }

    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((CurrencyCardViewHolder) viewHolder).card.setImage((Drawable) null);
    }

    public final void onViewAttachedToWindow(Presenter.ViewHolder arg1) {
    }

    public final void onViewDetachedFromWindow(Presenter.ViewHolder arg2) {
        super.onViewDetachedFromWindow(arg2);
        cancelAnimationsRecursive(arg2.view);
    }
}
