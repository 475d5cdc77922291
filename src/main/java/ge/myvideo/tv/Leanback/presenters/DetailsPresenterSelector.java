/*
 * Keeps the primary presenter from ControlButtonPresenterSelector but replaces the secondary one
 * with a single ActionSecondaryRowPresenter, created in the constructor and returned on every
 * call.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.ControlButtonPresenterSelector;
import androidx.leanback.widget.Presenter;

public final class DetailsPresenterSelector extends ControlButtonPresenterSelector {
	ActionSecondaryRowPresenter rowPresenter;

	public DetailsPresenterSelector() {
		super();
		rowPresenter = new ActionSecondaryRowPresenter();
	}

	@Override
	public Presenter getPrimaryPresenter() {
		return super.getPrimaryPresenter();
	}

	@Override
	public Presenter getSecondaryPresenter() {
		return this.rowPresenter;
	}
}
