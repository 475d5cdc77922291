package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import android.view.View;

/**
 * Hides every item: binding sets the title view and that view's root view to GONE.
 */
public final class HiddenPresenter extends AbstractDetailsDescriptionPresenter {
    @Override
    protected final void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder holder, Object item) {
        holder.getTitle().setVisibility(View.GONE);
        holder.getTitle().getRootView().setVisibility(View.GONE);
    }
}
