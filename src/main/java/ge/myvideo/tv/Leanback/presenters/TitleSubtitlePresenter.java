package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.a_2;
import android.support.v17.leanback.widget.b_2;
import android.support.v17.leanback.widget.db;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;

public final class TitleSubtitlePresenter extends a_2 {
    @Override
    public final void b(db paramViewHolder) {
        super.b(paramViewHolder);
        paramViewHolder.v.layout(0, 0, 0, 0);
    }

    @Override
    protected final void a(b_2 viewHolder, Object item) {
        SubscriptionPackage subscriptionPackage = (SubscriptionPackage) item;

        if (subscriptionPackage != null)
        {
            viewHolder.a().setText(subscriptionPackage.getTitle());
            viewHolder.c().setText(subscriptionPackage.getDescription());
            viewHolder.c().setTypeface(TvApplication.getTypeface(0));
            viewHolder.a().setTypeface(TvApplication.getTypeface(2));

        }
    }
}
