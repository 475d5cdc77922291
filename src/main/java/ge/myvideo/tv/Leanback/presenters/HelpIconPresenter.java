package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.model2.IconEntry;

/**
 * Presents IconEntry items as a single image card, inflated from the balance question layout.
 */
public final class HelpIconPresenter extends da {
    @Override
    public final db a(ViewGroup viewGroup) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here.
        return new HelpIconPresenter$ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_ballance_question, null));
    }

    @Override
    public final void a(db holder, Object item) {
        ((HelpIconPresenter$ViewHolder) holder).image.setImageDrawable(((IconEntry) item).getIcon());
    }

    @Override
    public final void a(db holder) {
        ((HelpIconPresenter$ViewHolder) holder).image.setImageDrawable(null);
    }

    @Override
    public final void b(db viewHolder) {
    }

    @Override
    public final void c(db viewHolder) {
        super.c(viewHolder);
        a(viewHolder.v);
    }
}
