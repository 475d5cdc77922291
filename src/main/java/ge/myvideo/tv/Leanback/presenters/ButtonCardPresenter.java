package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Color;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.Gravity;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.ButtonCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.NamedDrawable;

public final class ButtonCardPresenter extends da {
    public final db a(ViewGroup parent) {
        ButtonCardView view = new ButtonCardView(parent.getContext());
        view.getTitle().setTypeface(TvApplication.getTypeface(2));
        view.setFocusableInTouchMode(true);
        view.getTitle().setTextColor(Color.WHITE);
        view.getTitle().setGravity(Gravity.CENTER);
        // A plain db is returned, so binding casts viewHolder.v back to ButtonCardView.
        return new db(view);
    }

    public final void a(db viewHolder, Object item) {
        NamedDrawable namedDrawable = (NamedDrawable) item;
        // A null item sets nothing, so a reused card keeps its previous title and icon.
        if (namedDrawable != null) {
            ((ButtonCardView) viewHolder.v).getTitle().setText(namedDrawable.getName());
            ((ButtonCardView) viewHolder.v).getThumbnail().setImageDrawable(namedDrawable.getIcon());
        }
    }

    public final void a(db arg1) {

    }
}
