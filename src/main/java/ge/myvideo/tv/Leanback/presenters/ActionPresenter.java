package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.d;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

final class ActionPresenter extends da {
    final ActionPresenterSelector owner;

    ActionPresenter(ActionPresenterSelector owner) {
        this.owner = owner;
    }

    @Override
    public final db a(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_action_2_lines, parent, false);
        return new ActionViewHolder(v);
    }

    @Override
    public final void a(db viewHolder, Object item) {
        d action = (d) item;
        ActionViewHolder vh = (ActionViewHolder) viewHolder;
        vh.action = action;
        // Padding depends on whether d() is set; vertical padding is always 0.
        if (action.d() != null) {
            int iconPaddingLeft = vh.v.getResources().getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_left);
            int iconPaddingRight = vh.v.getResources().getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_right);
            vh.v.setPadding(iconPaddingLeft, 0, iconPaddingRight, 0);
        } else {
            int padding = vh.v.getResources().getDimensionPixelSize(R.dimen.lb_action_padding_horizontal);
            vh.v.setPadding(padding, 0, padding, 0);
        }
        // A null d() removes any left drawable from a recycled button.
        vh.button.setCompoundDrawablesWithIntrinsicBounds(action.d(), null, null, null);
        CharSequence title = action.b();
        CharSequence text = action.c();
        // TextUtils.isEmpty treats null as empty. Title "Play" with text "HD" gives "Play\nHD"; if
        // either is empty, only the other is shown.
        if (TextUtils.isEmpty(title)) {
            vh.button.setText(text);
        } else if (TextUtils.isEmpty(text)) {
            vh.button.setText(title);
        } else {
            vh.button.setText(title + "\n" + text);
        }
    }

    @Override
    public final void a(db viewHolder) {
        // Resets drawable, padding and action so a recycled button carries nothing over.
        ActionViewHolder vh = (ActionViewHolder) viewHolder;
        vh.button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        vh.v.setPadding(0, 0, 0, 0);
        vh.action = null;
    }
}
