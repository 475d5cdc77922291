package ge.myvideo.tv.Leanback.CustomClasses;

import android.support.v17.leanback.widget.bk;
import android.support.v17.leanback.widget.bm;
import android.view.View;

final class HeaderViewBinder extends bk {

    final CustomHeadersFragment fragment;

    HeaderViewBinder(CustomHeadersFragment fragment) {
        super();

        this.fragment = fragment;
    }

    /**
     * Every bound header view gets the fragment's click listener and is made focusable, also in
     * touch mode.
     */
    @Override
    public final void a(bm bm) {
        super.a(bm);
        View view = bm.b().v;
        view.setOnClickListener(fragment.clickListener);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
