package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dl;
import android.support.v17.leanback.widget.dm;
import android.view.View;

public final class HiddenHeaderPresenter extends dl {
    /**
     * The header view is hidden when the row has a header item. Nothing here makes it visible
     * again, so a reused holder stays hidden.
     */
    @Override
    public final void a(db paramViewHolder, Object paramObject) {
        a((dm)paramViewHolder, 0.0F);

        dk headerRow = (dk) paramObject;
        if ((headerRow != null) && (headerRow.h() != null)) {
           paramViewHolder.v.setVisibility(View.GONE);
        }

    }
}
