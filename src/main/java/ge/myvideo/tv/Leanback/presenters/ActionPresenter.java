/*
 * Renders a leanback Action as a button from the two-line lb_action_2_lines layout, and
 * ActionPresenterSelector sends here only actions with a non-empty second label. Binding casts the
 * holder to ActionViewHolder and records the action. It then picks horizontal padding by whether
 * there is an icon, sets the icon and joins the labels into one text. Unbinding removes the icon,
 * padding and action reference, so a recycled holder starts blank.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

final class ActionPresenter extends Presenter {
    final ActionPresenterSelector owner;

    ActionPresenter(ActionPresenterSelector owner) {
        this.owner = owner;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // view to its container.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_action_2_lines, parent, false);
        return new ActionViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Action action = (Action) item;
        ActionViewHolder vh = (ActionViewHolder) viewHolder;
        vh.action = action;
        // Padding depends on whether getIcon() is set; vertical padding is always 0.
        if (action.getIcon() != null) {
            int iconPaddingLeft = vh.view.getResources().getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_start);
            int iconPaddingRight = vh.view.getResources().getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_end);
            vh.view.setPadding(iconPaddingLeft, 0, iconPaddingRight, 0);
        } else {
            int padding = vh.view.getResources().getDimensionPixelSize(R.dimen.lb_action_padding_horizontal);
            vh.view.setPadding(padding, 0, padding, 0);
        }
        // A null getIcon() removes any left drawable from a recycled button.
        vh.button.setCompoundDrawablesWithIntrinsicBounds(action.getIcon(), null, null, null);
        // When one label is empty the other is shown alone. With both set, for example "Play" and
        // "HD", the button text becomes "Play\nHD". If both are empty, the empty label2 is what
        // gets passed to setText.
        CharSequence title = action.getLabel1();
        CharSequence text = action.getLabel2();
        if (TextUtils.isEmpty(title)) {
            vh.button.setText(text);
        } else if (TextUtils.isEmpty(text)) {
            vh.button.setText(title);
        } else {
            vh.button.setText(title + "\n" + text);
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ActionViewHolder vh = (ActionViewHolder) viewHolder;
        // Undoes what bind set, so a pooled holder keeps no icon, padding or reference to the
        // previous Action.
        vh.button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        vh.view.setPadding(0, 0, 0, 0);
        vh.action = null;
    }
}
