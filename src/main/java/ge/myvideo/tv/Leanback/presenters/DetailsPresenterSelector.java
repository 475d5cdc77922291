package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.af;
import android.support.v17.leanback.widget.da;

public final class DetailsPresenterSelector extends af {
	ActionSecondaryRowPresenter rowPresenter;

	public DetailsPresenterSelector() {
		super();
		rowPresenter = new ActionSecondaryRowPresenter();
	}

	@Override
	public da a() {
		return super.a();
	}

	/**
	 * Always returns the one ActionSecondaryRowPresenter created with this selector.
	 */
	@Override
	public da b() {
		return this.rowPresenter;
	}
}
