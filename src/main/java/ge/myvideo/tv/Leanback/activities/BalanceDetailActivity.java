/*
 * Balance detail screen whose constructor sets an internet check, layout and screen name.
 * loadContent is empty, so the screen shows only what its layout declares.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;

public class BalanceDetailActivity extends TvBaseActivity {

    public BalanceDetailActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_balance_details;
        screenName = "Balance Detail Page";
    }

    @Override
    protected final void loadContent() {
        // stub
    }
}
