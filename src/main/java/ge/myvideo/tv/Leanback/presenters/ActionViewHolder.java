package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.d;
import android.support.v17.leanback.widget.db;
import android.view.View;
import android.widget.Button;

import az.myvideo.tv.R;

final class ActionViewHolder extends db {
    d action;
    Button button;

    public ActionViewHolder(View view) {
        super(view);
        // Null if the inflated layout has no lb_action_button.
        button = (Button) view.findViewById(R.id.lb_action_button);
    }
}
