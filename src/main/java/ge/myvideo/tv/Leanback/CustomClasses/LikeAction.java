/*
 * An action with a fixed id. Its icon, button background and count background come from the like
 * drawables.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;

import az.myvideo.tv.R;

public final class LikeAction extends CustomAction2 {

    private final Context context;

    public LikeAction(Context context)
    {

        super(178983);
        this.context = context;

        setIcon(context.getResources().getDrawable(R.drawable.action_like));
        setButtonBackground(context.getResources().getDrawable(R.drawable.action_like_selector));
        setCountIcon(context.getResources().getDrawable(R.drawable.action_count_like_selector));
    }
}
