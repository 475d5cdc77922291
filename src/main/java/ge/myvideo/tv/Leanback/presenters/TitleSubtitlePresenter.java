/*
 * Description presenter for SubscriptionPackage items. The pack name goes to the title with
 * typeface index 2, and the pack description goes to the body with typeface index 0.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import androidx.leanback.widget.Presenter;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;

public final class TitleSubtitlePresenter extends AbstractDetailsDescriptionPresenter {
    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder paramViewHolder) {
        super.onViewAttachedToWindow(paramViewHolder);
        // Gives the view zero-size bounds at attach time; the next layout pass sets its real size.
        paramViewHolder.view.layout(0, 0, 0, 0);
    }

    @Override
    protected final void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder viewHolder, Object item) {
        // A null item is skipped, but any non-null item of another type makes this cast throw.
        SubscriptionPackage subscriptionPackage = (SubscriptionPackage) item;

        if (subscriptionPackage != null)
        {
            viewHolder.getTitle().setText(subscriptionPackage.getPackName());
            viewHolder.getBody().setText(subscriptionPackage.getPackDesc());
            viewHolder.getBody().setTypeface(TvApplication.getTypeface(0));
            viewHolder.getTitle().setTypeface(TvApplication.getTypeface(2));

        }
    }
}
