package ge.myvideo.tv.Leanback.CustomClasses;

import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bv;

/**
 * A bo with nothing added. It exists only as a distinct type.
 */
public class SimpleListRow extends bo {

    public SimpleListRow(be header, bv adapter) {
        super(header, adapter);
    }
}
