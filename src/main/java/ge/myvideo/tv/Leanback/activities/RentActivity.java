/*
 * Presents a message with two buttons. Pay opens BalanceHelperActivity, and refresh restarts the
 * application; Back also triggers refresh. Views are bound with ButterKnife in onCreate, and
 * loadContent only sets restartChecked.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.core.TvApplication;

public class RentActivity extends TvBaseActivity {
    @Bind(R.id.refresh)
    Button refresh;
    @Bind(R.id.pay)
    Button pay;
    @Bind(R.id.message)
    TextView message;

    public RentActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_rent;
        screenName = "Rent activity";
        keepMenu = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setTypeface calls below, because the three fields are null
        // until it runs.
        ButterKnife.bind(this);
        message.setTypeface(TvApplication.getTypeface(2));
        refresh.setTypeface(TvApplication.getTypeface(2));
        pay.setTypeface(TvApplication.getTypeface(2));
    }

    @OnClick(R.id.refresh)
    public void refresh() {
        restartApplication(this);
    }

    @OnClick(R.id.pay)
    public void pay() {
        Intent intent = new Intent(this, BalanceHelperActivity.class);
        startActivity(intent);
    }

    /**
     * Back never reaches the default handling. It restarts the application instead, so the
     * previous screen cannot be reached from here.
     */
    @Override
    public void onBackPressed() {
        refresh();
    }

    @Override
    protected final void loadContent() {
        restartChecked = true;
    }
}
