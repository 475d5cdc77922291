/*
 * Shows plain String items as focusable, centered white TextViews built in code, with padding and
 * text size taken from dimension resources. Binding only sets the text and unbinding does nothing,
 * since the next bind replaces it.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import androidx.leanback.widget.Presenter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public final class TextPresenter extends Presenter {
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        Resources res = parent.getContext().getResources();
        text.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.setTextColor(Color.WHITE);
        // One pixel value from paddingNormal is used on all four sides.
        int p = res.getDimensionPixelSize(R.dimen.paddingNormal);
        text.setPadding(p, p, p, p);
        text.setTypeface(TvApplication.getTypeface(2));
        text.setGravity(Gravity.CENTER);
        // getDimensionPixelSize already returns pixels, so the size is set with COMPLEX_UNIT_PX to
        // avoid a second density scaling.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.textSizeTwenty));
        // A plain Presenter.ViewHolder is enough, because bind reaches the TextView through
        // holder.view.
        return new Presenter.ViewHolder(text);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Presenter.ViewHolder holder = (Presenter.ViewHolder) viewHolder;
        TextView text = (TextView) holder.view;
        // The item must be a String; any other type throws ClassCastException, and a null item
        // leaves the view with empty text.
        text.setText((String) item);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Do nothing.
    }
}
