package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.Action;

/**
 * Action that also holds a checked flag, a button background, a count background and an index.
 * The index is the count shown on the action and the checked flag marks the count as selected.
 * The setters only store values and refresh no view.
 */
public class CustomAction2 extends Action {

    private boolean checked;
    private Drawable icon;
    private int index;
    private Drawable countIcon;

    public CustomAction2(long id) {
        super(id);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setButtonBackground(Drawable drawable) {
        icon = drawable;
    }

    public final Drawable getButtonBackground() {
        return icon;
    }

    public final int getCount() {
        return index;
    }

    public final boolean isCountSelected() {
        return checked;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Left overridable. SizeToggleAction and DrawerAction override it to swap drawables when the
     * state changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final Drawable getCountBackground() {
        return countIcon;
    }

    public final void setCountIcon(Drawable drawable) {
        countIcon = drawable;
    }
}
