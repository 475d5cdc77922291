/*
 * Row header presenter that writes the row's header name into a RowHeaderView with padding, up to
 * five lines and app typeface index 2. When FeatureFlags.BOLD_HEADERS is on, the header is bold,
 * large and all caps. A null row, or one without a header item, gets only its select level reset.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Typeface;
import android.util.TypedValue;
import androidx.leanback.widget.RowHeaderView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

public final class RowHeaderLargePresenter extends RowHeaderPresenter
{
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder paramViewHolder, Object paramObject) {
        setSelectLevel((RowHeaderPresenter.ViewHolder)paramViewHolder, 0.0F);

        Row headerRow = (Row) paramObject;
        if (headerRow != null)
        {
            HeaderItem headerItem = headerRow.getHeaderItem();
            if (headerItem != null) {
                // paddingTen is truncated to whole pixels and applied left, right and bottom. Top
                // padding is zero.
                int padding = (int) paramViewHolder.view.getResources().getDimension(R.dimen.paddingTen);
                paramViewHolder.view.setPadding(padding, 0, padding, padding);

                String title = headerItem
                        .getName();
                ((RowHeaderView)paramViewHolder.view).setText(title);
                ((RowHeaderView)paramViewHolder.view).setMaxLines(5);

                ((RowHeaderView)paramViewHolder.view).setTypeface(TvApplication.getTypeface(2));

                // A null typeface with BOLD makes the view use the default bold family, replacing
                // the app typeface set just above. The text size is in raw pixels from
                // textSizeLarge.
                if (FeatureFlags.BOLD_HEADERS)
                {
                    ((RowHeaderView) paramViewHolder.view).setTypeface(null, Typeface.BOLD);
                    ((RowHeaderView)paramViewHolder.view).setTextSize(TypedValue.COMPLEX_UNIT_PX, paramViewHolder.view.getResources().getDimension(R.dimen.textSizeLarge));
                    ((RowHeaderView)paramViewHolder.view).setAllCaps(true);
                }

            }
        }
    }
}
