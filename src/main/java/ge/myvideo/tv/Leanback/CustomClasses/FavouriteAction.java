/*
 * A two-state action with a fixed id. Each state has a favourite icon and a label, placed in the
 * arrays at the slots named by activeIndex and inactiveIndex. It starts on slot 0, because both
 * setIcons and setLabels select item 0.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import android.graphics.drawable.Drawable;

import az.myvideo.tv.R;

public final class FavouriteAction extends MultiStateAction {

    public static int activeIndex = 0;
    public static int inactiveIndex = 1;

    public FavouriteAction(Context context)
    {
        super(777146);



        Drawable[] icons = new Drawable[2];
        icons[activeIndex] = context.getResources().getDrawable(R.drawable.action_favourite_active_selector);
        icons[inactiveIndex] = context.getResources().getDrawable(R.drawable.action_favourite_inactive_selector);

        // Icons are set first because selectItem reads icons without a null check. At this point
        // labels is still null, so only the icon is applied.
        setIcons(icons);

        String[] labels = new String[2];

        labels[activeIndex] = "Normal";
        labels[inactiveIndex] = "Active";


        setLabels(labels);

    }

}
