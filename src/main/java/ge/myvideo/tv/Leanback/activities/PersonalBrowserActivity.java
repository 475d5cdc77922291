/*
 * Personal browser screen: only configures the base browser's internet check, layout and screen
 * name.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

public class PersonalBrowserActivity extends BaseBrowserActivity {

    public PersonalBrowserActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_personal_browser;
        screenName = "Personal Browser Page";
    }
}
