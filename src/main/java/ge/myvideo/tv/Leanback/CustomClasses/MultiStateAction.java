/*
 * An action that cycles through parallel arrays of icons and optional labels, selected by index.
 * selectItem sets the icon and, when labels exist, the label of the chosen slot. The icons must be
 * set before labels or any selection, and every index must be within the icons array.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.drawable.Drawable;

public abstract class MultiStateAction extends CustomAction2 {

    private int selectedIndex;
    private Drawable[] icons;
    private String[] labels;

    public MultiStateAction(int id) {
        super(id);
    }

    public final void setIcons(Drawable[] icons) {
        this.icons = icons;
        selectItem(0);
    }

    public final void setLabels(String[] labels) {
        this.labels = labels;
        selectItem(0);
    }

    /**
     * No bounds check: an index outside the arrays throws ArrayIndexOutOfBoundsException.
     */
    public final void selectItem(int index)
    {
        selectedIndex = index;
        setIcon(icons[selectedIndex]);

        if(labels!=null) setLabel1(labels[selectedIndex]);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

}
