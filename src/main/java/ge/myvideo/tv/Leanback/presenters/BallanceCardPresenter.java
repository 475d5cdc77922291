/*
 * Presenter for subscription package cards. onCreateViewHolder builds a focusable BallanceCardView
 * on a red background and wraps it in a BallanceCardViewHolder. onBindViewHolder copies a
 * SubscriptionPackage's name, description, price, days, active flag and remaining days onto that
 * card. The static context is set during creation and read during binding to look up the day word,
 * so creation must run before any bind.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.BallanceCardView;
import ge.myvideo.tv.library.model.SubscriptionPackage;

public final class BallanceCardPresenter extends Presenter {
    private static Context context;

    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        BallanceCardView view = new BallanceCardView(context);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setBackgroundColor(context.getResources().getColor(R.color.text_red));
        return new BallanceCardViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Items must be SubscriptionPackage instances, or this cast throws ClassCastException. The
        // numbers below become text by string concatenation, and days left also gets a space and
        // the localized day word.
        SubscriptionPackage ballance = (SubscriptionPackage) item;
        ((BallanceCardViewHolder) viewHolder).setBallance(ballance);

        ((BallanceCardViewHolder) viewHolder).card.setTitle(ballance.getPackName());
        ((BallanceCardViewHolder) viewHolder).card.setDescription(ballance.getPackDesc());
        ((BallanceCardViewHolder) viewHolder).card.setPrice(ballance.getPrice() + "");
        ((BallanceCardViewHolder) viewHolder).card.setDays(ballance.getDays() + "");

        ((BallanceCardViewHolder) viewHolder).card.setActive(ballance.isActive());
        ((BallanceCardViewHolder) viewHolder).card.setDaysLeft(ballance.getDaysLeft() + " " + context.getString(R.string.day));
    }

    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public final void onViewAttachedToWindow(Presenter.ViewHolder arg1) {
    }

    public final void onViewDetachedFromWindow(Presenter.ViewHolder arg2) {
        super.onViewDetachedFromWindow(arg2);
        // Stops any animations still running on the card and its child views once the card leaves
        // the window.
        cancelAnimationsRecursive(arg2.view);
    }

}
