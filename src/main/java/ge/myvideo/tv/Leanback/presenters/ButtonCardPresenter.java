/*
 * Presenter for button-like cards. Each ButtonCardView gets a white, centered title in one of the
 * application typefaces, and binding fills its title and thumbnail from a NamedDrawable's name and
 * icon.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Color;
import androidx.leanback.widget.Presenter;
import android.view.Gravity;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.ButtonCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.NamedDrawable;

public final class ButtonCardPresenter extends Presenter {
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ButtonCardView view = new ButtonCardView(parent.getContext());
        view.getTitle().setTypeface(TvApplication.getTypeface(2));
        // Making the view focusable in touch mode also makes it focusable, so D-pad focus can
        // reach it.
        view.setFocusableInTouchMode(true);
        view.getTitle().setTextColor(Color.WHITE);
        view.getTitle().setGravity(Gravity.CENTER);
        // A plain Presenter.ViewHolder is returned, so binding casts viewHolder.view back to
        // ButtonCardView.
        return new Presenter.ViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        NamedDrawable namedDrawable = (NamedDrawable) item;
        // A null item leaves the title and thumbnail as they were.
        if (namedDrawable != null) {
            ((ButtonCardView) viewHolder.view).getTitle().setText(namedDrawable.getName());
            ((ButtonCardView) viewHolder.view).getThumbnail().setImageDrawable(namedDrawable.getIcon());
        }
    }

    /**
     * Nothing is reset on unbind, so the next bind simply overwrites the text and icon.
     */
    public final void onUnbindViewHolder(Presenter.ViewHolder arg1) {

    }
}
