/*
 * Holds the lb_action_button found once in the inflated view, plus the Action that ActionPresenter
 * last bound; unbinding sets that Action to null.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import android.view.View;
import android.widget.Button;

import az.myvideo.tv.R;

final class ActionViewHolder extends Presenter.ViewHolder {
    Action action;
    Button button;

    public ActionViewHolder(View view) {
        super(view);
        button = (Button) view.findViewById(R.id.lb_action_button);
    }
}
