/*
 * An action whose button background is a rectangle showing its text, drawn in colors that depend
 * on the view state. Each setChecked call builds the colored drawables again. Until setChecked is
 * first called, the constructor's selector drawable is the background.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import az.myvideo.tv.R;

import com.amulyakhare.textdrawable.TextDrawable;

import ge.myvideo.tv.library.core.TvApplication;

public final class DrawerAction extends CustomAction2 {

    /**
     * Kept so that buildIcon can read fonts, sizes and resources long after construction.
     */
    private final Context context;
    /**
     * Built from the CharSequence with toString, so a null text throws in the constructor.
     */
    private String text;
    /**
     * Color for the default state while checked. focusedColor covers the selected and focused
     * states while checked.
     */
    private int selectedColor = Color.parseColor("#b31217");
    private int focusedColor = Color.parseColor("#fa1921");
    private int normalColor = Color.parseColor("#343434");
    /**
     * Color for the selected and focused states while unchecked. normalColor is the default while
     * unchecked.
     */
    private int dimmedColor = Color.parseColor("#616161");

    public DrawerAction(Context context, CharSequence text) {
        super(178_285L);
        this.context = context;
        this.text = text.toString();
        setButtonBackground(context.getResources().getDrawable(R.drawable.drawer_circle_selector));
    }

    /**
     * Builds a rectangle sized from the language item dimensions, with the text in typeface 0 at
     * the medium text size. It then adds 8 px of padding on every side.
     */
    private Drawable buildIcon(int fillColor) {

        TextDrawable icon = TextDrawable.builder()
                .beginConfig().useFont(TvApplication.getTypeface(0))
                .height((int) context.getResources().getDimension(R.dimen.movie_player_langItem_height))
                .width((int) context.getResources().getDimension(R.dimen.movie_player_langItem_width))
                .fontSize((int) context.getResources().getDimension(R.dimen.textSizeMedium))
                .endConfig()
                .buildRect(text, fillColor);
        icon.setPadding(8,8,8,8);
        return icon;

    }

    @Override
    public final void setChecked(boolean checked) {
        super.setChecked(checked);

        // A StateListDrawable uses the first state set that matches, in the order added. That is
        // why the empty set goes last, as the fallback for any state not matched before it.
        StateListDrawable listDrawable = new StateListDrawable();
        if (checked) {
            // When checked, being selected or focused shows focusedColor, and any other state
            // shows selectedColor.
            listDrawable.addState(new int[]{ android.R.attr.state_selected }, buildIcon(focusedColor));
            listDrawable.addState(new int[] { android.R.attr.state_focused }, buildIcon(focusedColor));
            listDrawable.addState(new int[0], buildIcon(selectedColor));
        } else {
            // When unchecked, being selected or focused shows dimmedColor, and any other state
            // shows normalColor.
            listDrawable.addState(new int[]{ android.R.attr.state_selected }, buildIcon(dimmedColor));
            listDrawable.addState(new int[] { android.R.attr.state_focused }, buildIcon(dimmedColor));
            listDrawable.addState(new int[0], buildIcon(normalColor));
        }
        setButtonBackground(listDrawable);
    }

}
