package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.RowHeaderView;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dl;
import android.support.v17.leanback.widget.dm;
import android.widget.LinearLayout;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

/**
 * Header presenter that also zeroes the view's margins. Unlike the other header presenters, it
 * never applies bold styling.
 */
public final class RowHeaderMarginPresenter extends dl
{
    @Override
    public final void a(db paramViewHolder, Object paramObject) {
        a((dm)paramViewHolder, 0.0F);

        dk headerRow = (dk) paramObject;
        if (headerRow != null)
        {
            be headerItem = headerRow.h();
            if (headerItem != null) {
                int padding = (int) paramViewHolder.v.getResources().getDimension(R.dimen.paddingTen);
                paramViewHolder.v.setPadding(padding, 0, padding, padding);

                String title = headerItem.b();

                // The cast requires the header's parent to be a LinearLayout; any other parent
                // throws ClassCastException.
                LinearLayout.LayoutParams params
                        = (LinearLayout.LayoutParams) paramViewHolder.v.getLayoutParams();
                params.setMargins(0,0,0,0);
                paramViewHolder.v.setLayoutParams(params);

                ((RowHeaderView)paramViewHolder.v).setText(title);
                ((RowHeaderView)paramViewHolder.v).setMaxLines(5);
                ((RowHeaderView)paramViewHolder.v).setTypeface(TvApplication.getTypeface(2));
            }
        }
    }
}
