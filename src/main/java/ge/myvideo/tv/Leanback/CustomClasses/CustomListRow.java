/*
 * A ListRow made from a header and an item adapter, with nothing added beyond what ListRow already
 * does.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public class CustomListRow extends ListRow {

    public CustomListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }


}
