/*
 * A ListRow that also carries the url for its next page and the data template of its response.
 * VideoRowsLoadCallback replaces followUrl after each page it loads.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public final class FollowPageRow extends ListRow {

    public String followUrl;
    public String dataTemplate;

    public FollowPageRow(HeaderItem header, ObjectAdapter adapter, String followUrl, String dataTemplate) {
        super(header, adapter);
        this.followUrl = followUrl;
        this.dataTemplate = dataTemplate;
    }
}
