/*
 * Promo code screen. onCreate binds the annotated views through ButterKnife, sets the submit
 * button's typeface, and hands its clicks to PromoSubmitClickListener.
 */
package ge.myvideo.tv.Leanback.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.core.TvApplication;

public class PromoActivity extends TvBaseActivity {
    @Bind(R.id.et_promo) EditText et_promo;
    @Bind(R.id.submit) Button submit;
    @Bind(R.id.loader) View loader;

    public PromoActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_promo;
        screenName = "Promo activity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the layout; before that, the views to bind are
        // not there and submit would still be null.
        ButterKnife.bind(this);
        submit.setTypeface(TvApplication.getTypeface(2));
        submit.setOnClickListener(new PromoSubmitClickListener(this));
    }


    /**
     * All work happens in onCreate and in the click listener, so this stays empty.
     */
    @Override
    protected final void loadContent() {

    }
}
