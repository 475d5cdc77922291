/*
 * Radio player screen: uses the base player layout and behaviour and loads no extra content of its
 * own.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

public class RadioPlayerActivity extends BasePlayerActivity {

    public RadioPlayerActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_base_player;
        screenName = "Radio Activity Page";
    }

    @Override
    protected final void loadContent() {
    }
}
