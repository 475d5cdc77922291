/*
 * Row header presenter that shows the header name in a RowHeaderView with app typeface index 2,
 * paddingTen on left, right and bottom, up to five lines and zero outer margins. A null row, or
 * one without a header item, gets only its select level reset.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.RowHeaderView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;
import android.widget.LinearLayout;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public final class RowHeaderMarginPresenter extends RowHeaderPresenter
{
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder paramViewHolder, Object paramObject) {
        setSelectLevel((RowHeaderPresenter.ViewHolder)paramViewHolder, 0.0F);

        Row headerRow = (Row) paramObject;
        if (headerRow != null)
        {
            HeaderItem headerItem = headerRow.getHeaderItem();
            if (headerItem != null) {
                int padding = (int) paramViewHolder.view.getResources().getDimension(R.dimen.paddingTen);
                paramViewHolder.view.setPadding(padding, 0, padding, padding);

                String title = headerItem.getName();

                // The header view's parent must give it LinearLayout params, or this cast throws.
                // All four margins are zeroed and the params reapplied so the layout picks them
                // up.
                LinearLayout.LayoutParams params
                        = (LinearLayout.LayoutParams) paramViewHolder.view.getLayoutParams();
                params.setMargins(0,0,0,0);
                paramViewHolder.view.setLayoutParams(params);

                ((RowHeaderView)paramViewHolder.view).setText(title);
                ((RowHeaderView)paramViewHolder.view).setMaxLines(5);
                ((RowHeaderView)paramViewHolder.view).setTypeface(TvApplication.getTypeface(2));
            }
        }
    }
}
