package ge.myvideo.tv.Leanback.CustomClasses;

import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bv;

public final class FollowPageRow extends bo {

    /**
     * Public and mutable: each paging response overwrites followUrl with the next page's url.
     */
    public String followUrl;
    public String dataTemplate;

    public FollowPageRow(be header, bv adapter, String followUrl, String dataTemplate) {
        super(header, adapter);
        this.followUrl = followUrl;
        this.dataTemplate = dataTemplate;
    }
}
