/*
 * Shows an AppCardView whose image is a drawable resource picked by IndexHolder.getIndex(). The
 * parent context captured at view creation is kept in a static field shared by all instances and
 * resolves that resource at bind time, so onCreateViewHolder must run before any bind. A null item
 * leaves the image unchanged, and unbinding clears it.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.AppCardView;
import ge.myvideo.tv.library.model2.IndexHolder;

public final class AppCardPresenter extends Presenter {
    private static Context appContext;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		appContext = viewGroup.getContext();
        AppCardView appCard = new AppCardView(viewGroup.getContext());
		appCard.setFocusableInTouchMode(true);
        return new Presenter.ViewHolder(appCard);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        IndexHolder ih = (IndexHolder) item;
        if (ih != null) {
            ((AppCardView) viewHolder.view).getImageView().setImageDrawable(appContext.getResources().getDrawable(ih.getIndex()));
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
        AppCardView appCard = (AppCardView) holder.view;
        appCard.getImageView().setImageDrawable(null);
    }
}
