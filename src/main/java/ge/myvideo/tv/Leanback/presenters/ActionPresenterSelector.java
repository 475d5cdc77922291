package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.d;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.dc;
import android.text.TextUtils;

public final class ActionPresenterSelector extends dc {
    private final da actionPresenter;
    private final da titlePresenter;

    /**
     * ActionPresenter receives this selector as its owner.
     */
    public ActionPresenterSelector() {
        this.titlePresenter = new OneLineButtonPresenter();
        this.actionPresenter = new ActionPresenter(this);
    }

    @Override
    public final da a(Object item) {
        // Items whose c() is null or empty use the one-line button presenter; all others use the
        // two-line ActionPresenter.
        return TextUtils.isEmpty(((d) item).c()) ? this.titlePresenter : this.actionPresenter;
    }
}
