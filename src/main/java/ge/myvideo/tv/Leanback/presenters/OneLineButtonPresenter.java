package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.d;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

/**
 * Presents items of type d as a single-line button using the app typeface.
 */
public final class OneLineButtonPresenter
        extends da
{

    @Override
    public final db a(ViewGroup viewGroup)
    {
        // Passing false for attachToRoot gives the view the parent's layout params while leaving
        // attachment to the list.
        View rowView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leanback_oneline_button, viewGroup, false);
        return new OneLineButtonViewHolder(rowView);
    }

    @Override
    public final void a(db viewHolder, Object item) {
        d buttonItem = (d) item;
        OneLineButtonViewHolder buttonViewHolder = (OneLineButtonViewHolder) viewHolder;
        buttonViewHolder.item = buttonItem;
        buttonViewHolder.button.setText(buttonItem.b());
        buttonViewHolder.button.setTypeface(TvApplication.getTypeface(2));
    }

    @Override
    public final void a(db viewHolder) {
        OneLineButtonViewHolder buttonViewHolder = (OneLineButtonViewHolder) viewHolder;
        buttonViewHolder.item = null;
    }

}
