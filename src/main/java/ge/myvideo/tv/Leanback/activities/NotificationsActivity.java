/*
 * Notifications screen that looks up its notifications fragment once content loads. Left and right
 * D-pad presses then show or hide that fragment's card before the key passes on to the base
 * handling.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.KeyEvent;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.fragments.NotificationsFragment;
import ge.myvideo.tv.activity.TvBaseActivity;

public class NotificationsActivity extends TvBaseActivity {
    NotificationsFragment notificationsFragment;

    public NotificationsActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_notifications;
        screenName = "Notifications Activity Page";
    }

    @Override
    protected final void loadContent() {
        notificationsFragment = (NotificationsFragment) getFragmentManager().findFragmentById(R.id.notificationsFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The card is hidden on DPAD_RIGHT and shown on DPAD_LEFT. Both checks skip a null
        // fragment, and the key is never consumed here.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && notificationsFragment != null) {
            notificationsFragment.hideCard();
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && notificationsFragment != null) {
            notificationsFragment.showCard();
        }
        return super.onKeyDown(keyCode, event);
    }
}
