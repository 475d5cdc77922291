package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

/**
 * A ListRow with nothing added. It exists only as a distinct type.
 */
public class SimpleListRow extends ListRow {

    public SimpleListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
