/*
 * Balance helper browse screen. It keeps BaseBrowserActivity's loading-view lookup and then sets
 * restartChecked. The menu key opens the menu only while the user session is valid.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.model.UserSession;

public class BalanceHelperActivity extends BaseBrowserActivity {

    public BalanceHelperActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_balance_helper;
        screenName = "Balance Helper Page";
    }

    @Override
    protected final void loadContent() {
        super.loadContent();
        restartChecked = true;
    }

    @Override
    public final void handleMenuKey() {
        // Without a valid session the menu key press is ignored.
        if (UserSession.isValid()) {
            super.handleMenuKey();
        }
    }

}
