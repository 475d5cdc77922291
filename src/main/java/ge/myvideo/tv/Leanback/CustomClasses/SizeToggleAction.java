package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;

import az.myvideo.tv.R;

public final class SizeToggleAction extends CustomAction2 {

    private final Context context;

    public SizeToggleAction(Context context) {
        super(178_989);

        this.context = context;

        setIcon(context.getResources().getDrawable(R.drawable.size_stretch));
        setButtonBackground(context.getResources().getDrawable(R.drawable.action_favourite_selector));
    }


    /**
     * Passes size_original to setIcon when checked and size_stretch otherwise. The constructor starts on
     * size_stretch, matching the unchecked default.
     */
    @Override
    public final void setChecked(boolean checked) {
        super.setChecked(checked);
        if (checked)
            setIcon(context.getResources().getDrawable(R.drawable.size_original));
        else
            setIcon(context.getResources().getDrawable(R.drawable.size_stretch));
    }
}
