package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Typeface;
import android.support.v17.leanback.widget.RowHeaderView;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dl;
import android.support.v17.leanback.widget.dm;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

/**
 * Header presenter with ten-unit side and bottom padding, no top padding, and up to five lines of
 * text.
 */
public final class RowHeaderPresenter extends dl
{
    @Override
    public final void a(db paramViewHolder, Object paramObject) {
        a((dm)paramViewHolder, 0.0F);

        dk headerRow = (dk) paramObject;
        if (headerRow != null)
        {
            be headerItem = headerRow.h();
            if (headerItem != null) {
                // getDimension returns pixels as a float, which is truncated to int.
                int padding = (int) paramViewHolder.v.getResources().getDimension(R.dimen.paddingTen);
                paramViewHolder.v.setPadding(padding, 0, padding, padding);

                String title = headerItem
                        .b();
                ((RowHeaderView)paramViewHolder.v).setText(title);
                ((RowHeaderView)paramViewHolder.v).setMaxLines(5);

                ((RowHeaderView)paramViewHolder.v).setTypeface(TvApplication.getTypeface(2));

                // setTypeface(null, BOLD) replaces the app typeface set just above with the
                // default bold face, so the order of these calls matters.
                if (FeatureFlags.BOLD_HEADERS)
                {
                    ((RowHeaderView) paramViewHolder.v).setTypeface(null, Typeface.BOLD);
                    ((RowHeaderView)paramViewHolder.v).setAllCaps(true);
                }

            }
        }
    }
}
