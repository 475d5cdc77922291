package ge.myvideo.tv.Leanback.CustomClasses;

import android.support.v17.leanback.widget.cj;

/**
 * Adds nothing to its superclass and exposes only a no-argument constructor.
 */
public class CustomHeader extends cj {
    public CustomHeader()
    {
        super();
    }
}
