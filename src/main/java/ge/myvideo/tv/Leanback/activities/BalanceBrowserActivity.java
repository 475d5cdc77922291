/*
 * Balance browser screen that only sets the base activity's internet check, layout and screen
 * name, and inherits all behavior from BaseBrowserActivity.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

public class BalanceBrowserActivity extends BaseBrowserActivity {

    public BalanceBrowserActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_balance_browser;
        screenName = "Balance Browser Page";
    }

}
