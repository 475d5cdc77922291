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
 * Same as RowHeaderPresenter, except that when the flag is on the text size is also taken from
 * textSizeLarge.
 */
public final class RowHeaderLargePresenter extends dl
{
    @Override
    public final void a(db paramViewHolder, Object paramObject) {
        a((dm)paramViewHolder, 0.0F);

        // A null row or null header item leaves the view as it was.
        dk headerRow = (dk) paramObject;
        if (headerRow != null)
        {
            be headerItem = headerRow.h();
            if (headerItem != null) {
                int padding = (int) paramViewHolder.v.getResources().getDimension(R.dimen.paddingTen);
                paramViewHolder.v.setPadding(padding, 0, padding, padding);

                String title = headerItem
                        .b();
                ((RowHeaderView)paramViewHolder.v).setText(title);
                ((RowHeaderView)paramViewHolder.v).setMaxLines(5);

                ((RowHeaderView)paramViewHolder.v).setTypeface(TvApplication.getTypeface(2));

                // The bold default face replaces the app typeface set above, and the larger size
                // is applied only while the flag is on.
                if (FeatureFlags.BOLD_HEADERS)
                {
                    ((RowHeaderView) paramViewHolder.v).setTypeface(null, Typeface.BOLD);
                    ((RowHeaderView)paramViewHolder.v).setTextSize(paramViewHolder.v.getResources().getDimension(R.dimen.textSizeLarge));
                    ((RowHeaderView)paramViewHolder.v).setAllCaps(true);
                }

            }
        }
    }
}
