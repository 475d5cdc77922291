package ge.myvideo.tv.Leanback.presenters;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

/**
 * Plain text cards built in code, without a layout. Items must be Strings or the bind cast throws.
 */
public final class TextPresenter extends da {
    @Override
    public final db a(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        Resources res = parent.getContext().getResources();
        // WRAP_CONTENT in both directions, so each card is as wide as its text plus padding.
        text.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.setTextColor(Color.WHITE);
        // One padding dimension, converted to pixels, is used on all four sides.
        int p = res.getDimensionPixelSize(R.dimen.paddingNormal);
        text.setPadding(p, p, p, p);
        text.setTypeface(TvApplication.getFont(2));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(res.getDimensionPixelSize(R.dimen.textSizeTwenty));
        return new db(text);
    }

    @Override
    public final void a(db viewHolder, Object item) {
        db holder = (db) viewHolder;
        TextView text = (TextView) holder.v;
        text.setText((String) item);
    }

    /**
     * Nothing is cleared here; the next bind overwrites the text.
     */
    @Override
    public final void a(db viewHolder) {
        // Do nothing.
    }
}
