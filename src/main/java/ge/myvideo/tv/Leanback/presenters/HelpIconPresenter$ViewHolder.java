/*
 * Holder for help icon cards; its constructor has ButterKnife fill the @Bind image field from the
 * given view through the generated ViewBinder.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;
import android.widget.ImageView;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class HelpIconPresenter$ViewHolder extends Presenter.ViewHolder {
    @Bind(R.id.image) ImageView image;

    public HelpIconPresenter$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
