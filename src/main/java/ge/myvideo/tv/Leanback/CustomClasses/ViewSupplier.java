package ge.myvideo.tv.Leanback.CustomClasses;

import android.view.View;

/**
 * Gives access to a view through getView.
 */
public interface ViewSupplier {
    public abstract View getView();
}
