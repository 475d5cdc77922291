package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

/**
 * Presents leanback Actions (like, favourite, dislike) as action buttons, with icon and labels,
 * the same way ActionPresenter shows the details overview actions.
 */
public final class ActionButtonPresenter extends Presenter {
    private final Presenter buttonPresenter = new ActionPresenter(new ActionPresenterSelector());

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return buttonPresenter.onCreateViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        buttonPresenter.onBindViewHolder(viewHolder, item);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        buttonPresenter.onUnbindViewHolder(viewHolder);
    }
}
