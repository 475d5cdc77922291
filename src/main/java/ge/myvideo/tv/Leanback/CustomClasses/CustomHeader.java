/*
 * A PlaybackControlsRow built with no item and no extra behavior.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.widget.PlaybackControlsRow;

public class CustomHeader extends PlaybackControlsRow {
    public CustomHeader()
    {
        super();
    }
}
