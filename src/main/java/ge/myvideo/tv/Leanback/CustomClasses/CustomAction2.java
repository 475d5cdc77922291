package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.drawable.Drawable;

/**
 * Action that also holds a checked flag, an icon, a count icon and an index. The setters only
 * store values and refresh no view.
 */
public class CustomAction2 extends android.support.v17.leanback.widget.d {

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

    public final void setIcon(Drawable drawable) {
        icon = drawable;
    }

    public final Drawable getIcon() {
        return icon;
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

    public final Drawable getCountIcon() {
        return countIcon;
    }

    public final void setCountIcon(Drawable drawable) {
        countIcon = drawable;
    }
}
