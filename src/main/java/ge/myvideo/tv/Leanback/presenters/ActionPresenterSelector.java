package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import android.text.TextUtils;

public final class ActionPresenterSelector extends PresenterSelector {
    private final Presenter actionPresenter;
    private final Presenter titlePresenter;

    /**
     * ActionPresenter receives this selector as its owner.
     */
    public ActionPresenterSelector() {
        this.titlePresenter = new OneLineButtonPresenter();
        this.actionPresenter = new ActionPresenter(this);
    }

    @Override
    public final Presenter getPresenter(Object item) {
        // Items whose getLabel2() is null or empty use the one-line button presenter; all others use the
        // two-line ActionPresenter.
        return TextUtils.isEmpty(((Action) item).getLabel2()) ? this.titlePresenter : this.actionPresenter;
    }
}
