package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.a_2;
import android.support.v17.leanback.widget.b_2;
import android.view.View;

/**
 * Hides every item: binding sets the view from a() and that view's root view to GONE.
 */
public final class HiddenPresenter extends a_2{
    @Override
    protected final void a(b_2 holder, Object item) {
        holder.a().setVisibility(View.GONE);
        holder.a().getRootView().setVisibility(View.GONE);
    }
}
