package ge.myvideo.tv.Leanback.CustomClasses;

import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bv;

/**
 * Passes header and adapter to its superclass and adds nothing more.
 */
public class CustomListRow extends bo {

    public CustomListRow(be header, bv adapter) {
        super(header, adapter);
    }


}
