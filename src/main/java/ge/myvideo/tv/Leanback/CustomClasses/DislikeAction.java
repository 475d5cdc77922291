/*
 * An action with a fixed id. Its icon, button background and count background come from the
 * dislike drawables.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;

import az.myvideo.tv.R;

public final class DislikeAction extends CustomAction2 {
    public DislikeAction(Context context) {
        super(178_984);
        setIcon(context.getResources().getDrawable(R.drawable.action_dislike));
        setButtonBackground(context.getResources().getDrawable(R.drawable.action_dislike_selector));
        setCountIcon(context.getResources().getDrawable(R.drawable.action_count_disllike_selector));
    }
}
