/*
 * Row header presenter that shows the header name in a RowHeaderView with padding, up to five
 * lines and app typeface index 2. When FeatureFlags.BOLD_HEADERS is set it switches to default
 * bold and all caps. Unlike RowHeaderLargePresenter, it leaves the text size alone.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Typeface;
import androidx.leanback.widget.RowHeaderView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

/**
 * The superclass has the same simple name as this class, so it and its ViewHolder must be written
 * fully qualified.
 */
public final class RowHeaderPresenter extends androidx.leanback.widget.RowHeaderPresenter
{
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder paramViewHolder, Object paramObject) {
        setSelectLevel((androidx.leanback.widget.RowHeaderPresenter.ViewHolder)paramViewHolder, 0.0F);

        Row headerRow = (Row) paramObject;
        if (headerRow != null)
        {
            HeaderItem headerItem = headerRow.getHeaderItem();
            if (headerItem != null) {
                int padding = (int) paramViewHolder.view.getResources().getDimension(R.dimen.paddingTen);
                paramViewHolder.view.setPadding(padding, 0, padding, padding);

                String title = headerItem
                        .getName();
                ((RowHeaderView)paramViewHolder.view).setText(title);
                ((RowHeaderView)paramViewHolder.view).setMaxLines(5);

                ((RowHeaderView)paramViewHolder.view).setTypeface(TvApplication.getTypeface(2));

                // A null typeface with BOLD replaces the app typeface with the default bold
                // family.
                if (FeatureFlags.BOLD_HEADERS)
                {
                    ((RowHeaderView) paramViewHolder.view).setTypeface(null, Typeface.BOLD);
                    ((RowHeaderView)paramViewHolder.view).setAllCaps(true);
                }

            }
        }
    }
}
