/*
 * A two-state action with a fixed id that switches between the stretch and original size icons and
 * labels. The slots are named by stretchIndex and originalIndex. It starts on slot 0, which is
 * stretch.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import android.graphics.drawable.Drawable;

import az.myvideo.tv.R;

public final class StretchModeAction extends MultiStateAction {

    public static int stretchIndex = 0;
    public static int originalIndex = 1;

    public StretchModeAction(Context context)
    {
        super(777_145);

        Drawable[] icons = new Drawable[2];

        icons[stretchIndex] = context.getResources().getDrawable(R.drawable.size_stretch);
        icons[originalIndex] = context.getResources().getDrawable(R.drawable.size_original);
        // Icons first, because selectItem reads icons without a null check while labels may still
        // be null.
        setIcons(icons);

        String[] labels = new String[2];

        labels[stretchIndex] = "Fulscreen";
        labels[originalIndex] = "Original";
        setLabels(labels);
    }

}
