/*
 * Inflates a one-line button layout for each holder. On bind it writes the Action's first label
 * into the button with TvApplication typeface index 2; on unbind it clears the holder's Action
 * reference.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

/**
 * Presents items of type Action as a single-line button using the app typeface.
 */
public final class OneLineButtonPresenter
        extends Presenter
{

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup)
    {
        View rowView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leanback_oneline_button, viewGroup, false);
        return new OneLineButtonViewHolder(rowView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items must be Actions, or this cast throws. label2 and the icon are not shown.
        Action buttonItem = (Action) item;
        OneLineButtonViewHolder buttonViewHolder = (OneLineButtonViewHolder) viewHolder;
        buttonViewHolder.item = buttonItem;
        buttonViewHolder.button.setText(buttonItem.getLabel1());
        buttonViewHolder.button.setTypeface(TvApplication.getTypeface(2));
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        OneLineButtonViewHolder buttonViewHolder = (OneLineButtonViewHolder) viewHolder;
        // Only the Action reference is cleared. The button text stays until the next bind replaces
        // it.
        buttonViewHolder.item = null;
    }

}
