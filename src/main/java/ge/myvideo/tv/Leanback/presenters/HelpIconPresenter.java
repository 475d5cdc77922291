/*
 * Displays each IconEntry's drawable in a card inflated from cardview_ballance_question, and
 * clears it on unbind.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.model2.IconEntry;

public final class HelpIconPresenter extends Presenter {
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with a null root, so the layout_ attributes on the layout's own root are not
        // turned into layout params here.
        return new HelpIconPresenter$ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_ballance_question, null));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        ((HelpIconPresenter$ViewHolder) holder).image.setImageDrawable(((IconEntry) item).getIcon());
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
        ((HelpIconPresenter$ViewHolder) holder).image.setImageDrawable(null);
    }

    /**
     * Overridden with an empty body, so the base attach behavior does not run.
     */
    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Stops any running animations in the card's view tree once it leaves the window.
        cancelAnimationsRecursive(viewHolder.view);
    }
}
