/*
 * Row header presenter that resets the header's select level to zero and hides its view whenever
 * the bound row has a header item. A null row, or a row without a header item, leaves visibility
 * as it was.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;
import android.view.View;

public final class HiddenHeaderPresenter extends RowHeaderPresenter {
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder paramViewHolder, Object paramObject) {
        setSelectLevel((RowHeaderPresenter.ViewHolder)paramViewHolder, 0.0F);

        Row headerRow = (Row) paramObject;
        if ((headerRow != null) && (headerRow.getHeaderItem() != null)) {
           paramViewHolder.view.setVisibility(View.GONE);
        }

    }
}
