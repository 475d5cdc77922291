/*
 * When the headers adapter creates each header view, it makes the view focusable and attaches the
 * fragment's click listener.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.widget.ItemBridgeAdapter;
import android.view.View;

final class HeaderViewBinder extends ItemBridgeAdapter.AdapterListener {

    final CustomHeadersFragment fragment;

    HeaderViewBinder(CustomHeadersFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void onCreate(ItemBridgeAdapter.ViewHolder bm) {
        super.onCreate(bm);
        View view = bm.getViewHolder().view;
        // Uses the clickListener field read when the view is created. A later change to that field
        // does not reach views that already exist.
        view.setOnClickListener(fragment.clickListener);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
