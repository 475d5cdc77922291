package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.AppCardView;
import ge.myvideo.tv.library.model2.IndexHolder;

/**
 * Shows IndexHolder items as AppCardView cards; each index is used as a drawable resource id.
 */
public final class AppCardPresenter extends da {
    private static Context appContext;

    @Override
    public final db a(ViewGroup viewGroup) {
		// Binding reads resources through this static context, so a card must be created before
		// any item is bound.
		appContext = viewGroup.getContext();
        AppCardView appCard = new AppCardView(viewGroup.getContext());
		appCard.setFocusableInTouchMode(true);
        return new db(appCard);
    }

    @Override
    public final void a(db viewHolder, Object item) {
        IndexHolder ih = (IndexHolder) item;
        // A null item is skipped and leaves the card's current image as it is.
        if (ih != null) {
            ((AppCardView) viewHolder.v).getImageView().setImageDrawable(appContext.getResources().getDrawable(ih.getIndex()));
        }
    }

    @Override
    public final void a(db holder) {
        AppCardView appCard = (AppCardView) holder.v;
        appCard.getImageView().setImageDrawable(null);
    }
}
