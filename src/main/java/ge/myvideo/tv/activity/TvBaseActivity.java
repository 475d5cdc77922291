/*
 * Common base for the app's screens. On creation it logs the screen name in the background,
 * registers a broadcast receiver for screen, connectivity, USB and some device-specific actions,
 * and builds the navigation drawer unless keepMenu is set. The receiver is registered on create
 * and resume and unregistered on pause and destroy; receiverRegistered stops it from being
 * registered twice. MENU toggles the drawer, D-pad keys are swallowed while it is open, and TV
 * keys jump to TvTvActivity. Drawer clicks are dispatched by comparing the item title with string
 * resources. On resume, a rental session that is no longer valid restarts the process.
 */
package ge.myvideo.tv.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import az.myvideo.tv.R;

import ge.myvideo.tv.TvLog;
import ge.myvideo.tv.Leanback.activities.BalanceBrowserActivity;
import ge.myvideo.tv.Leanback.activities.BalanceHelperActivity;
import ge.myvideo.tv.Leanback.activities.LauncherActivity;
import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.Leanback.activities.MovieBrowserActivity;
import ge.myvideo.tv.Leanback.activities.PersonalBrowserActivity;
import ge.myvideo.tv.Leanback.activities.RadioStationsBrowserActivity;
import ge.myvideo.tv.Leanback.activities.RentActivity;
import ge.myvideo.tv.Leanback.activities.UsbBrowserActivity;
import ge.myvideo.tv.Leanback.activities.VideoBrowserActivity;
import ge.myvideo.tv.Leanback.activities.YoutubeActivity;
import ge.myvideo.tv.activity.tools.SpeedTestActivity;
import ge.myvideo.tv.library.bases.BaseActivity;
import ge.myvideo.tv.library.bases.NavigationDrawer;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.network.UiUtils;

abstract public class TvBaseActivity extends BaseActivity implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {

    /**
     * Null when keepMenu was true at creation, which is why every use checks it first.
     */
    public NavigationDrawer menuController;

    /**
     * Checked in onCreate after super.onCreate, so a subclass must set it earlier, for example in
     * its constructor, to skip building the drawer.
     */
    protected Boolean keepMenu = false;
    /**
     * Guards both registration and unregistration, since the lifecycle calls each of them more
     * than once (create and resume, pause and destroy).
     */
    private Boolean receiverRegistered = false;
    /**
     * While false, each onResume checks the rental session and may restart the app; a subclass
     * sets it to true to opt out of that check.
     */
    public boolean restartChecked = false;
    private ScreenReceiver screenReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvLog log = new TvLog();
        log.put("message", screenName);
        log.saveInBackground();
        registerScreenReceiver();
        if (!keepMenu) {
            menuController = new NavigationDrawer(this, this);
        }
    }

    /**
     * Does nothing in RentActivity. Otherwise it closes an open drawer or, when the drawer is
     * closed, calls refresh on the menu controller.
     */
    public void handleMenuKey() {
        if (this instanceof RentActivity) {
            return;
        }
        if (menuController != null) {
            if (menuController.drawer.isDrawerOpen()) {
                menuController.drawer.closeDrawer();
            } else {
                menuController.refresh();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        new StringBuilder()
                .append("onKeyDown() called with: keyCode = [").append(keyCode)
                .append("], event = [").append(event).append("]");
        // Consuming the arrow keys while the drawer is open keeps them from reaching the screen
        // behind it; other keys pass on to the base class.
        if (menuController != null && menuController.drawer.isDrawerOpen() && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
            || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterScreenReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerScreenReceiver();
        // Restarts only when all three hold: the check is enabled, the user is renting and the
        // session is no longer valid.
        if (!restartChecked && UserSession.isRenting() && !UserSession.isValid()) {
            restartApplication(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver();
    }

    // Schedules a relaunch of the app shortly and then exits the current process.
    public static void restartApplication(Context context) {
        try {
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());
                    if (mStartActivity != null) {
                        // CLEAR_TOP makes the relaunch start from the launch activity rather than
                        // stacking on old screens.
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        int mPendingIntentId = 223344;
                        // FLAG_CANCEL_CURRENT replaces any pending intent already registered with
                        // the same request code, so repeated restarts schedule only one relaunch.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // RTC fires 100 ms from now by wall-clock time and does not wake the
                        // device; the alarm outlives the process that the next line ends.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    } else{
                        Log.e(TvBaseActivity.class.getSimpleName(), "Was not able to restart application, mStartActivity null");
                    }
                } else{
                    Log.e(TvBaseActivity.class.getSimpleName(), "Was not able to restart application, PM null");
                }
            } else{
                Log.e(TvBaseActivity.class.getSimpleName(), "Was not able to restart application, Context null");
            }
        } catch (Exception ex) {
            Log.e(TvBaseActivity.class.getSimpleName(), "Was not able to restart application");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            handleMenuKey();
        }
        if (UiUtils.isTvKey(keyCode)
                && getClass() != LoginActivityPrototype.class
                && getClass() != RentActivity.class
                && getClass() != BalanceHelperActivity.class) {
            startActivity(new Intent(this, TvTvActivity.class));
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (menuController != null) {
            if (menuController.drawer.isDrawerOpen()) { // menu is visible
                menuController.drawer.closeDrawer(); // hide it
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    // Handles a click on a navigation drawer item, matched by its title.
    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        boolean startedActivity = false;
        if (drawerItem != null) {
            // Assumes every drawer item is a PrimaryDrawerItem; another item type would throw a
            // ClassCastException here. Titles are compared with localized strings, so they must
            // match the resources exactly.
            String itemText = ((com.mikepenz.materialdrawer.model.PrimaryDrawerItem) drawerItem).getName();
            if (itemText.equals(getString(R.string.main))) {
                startActivity(new Intent(this, LauncherActivity.class));
            } else if (itemText.equals(getString(R.string.tv))) {
                TvTvActivity.start(this);
            } else if (itemText.equals(getString(R.string.videos))) {
                startActivity(new Intent(this, VideoBrowserActivity.class));
            } else if (itemText.equals(getString(R.string.movies))) {
                startActivity(new Intent(this, MovieBrowserActivity.class));
            } else if (itemText.equals(getString(R.string.my_page))) {
                startActivity(new Intent(this, PersonalBrowserActivity.class));
            } else if (itemText.equals(getString(R.string.balance))) {
                startActivity(new Intent(this, BalanceBrowserActivity.class));
            } else if (itemText.equals(getString(R.string.speed_test))) {
                startActivity(new Intent(this, SpeedTestActivity.class));
            } else if (itemText.equals(getString(R.string.settings))) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            } else if (itemText.equals(getString(R.string.logout))) {
                confirmExit();
            } else if (itemText.equals(getString(R.string.youtube))) {
                startActivity(new Intent(this, YoutubeActivity.class));
            } else if (itemText.equals(getString(R.string.radio))) {
                startActivity(new Intent(this, RadioStationsBrowserActivity.class));
            }
            // Reports true for any non-null item, even when its title matched none of the
            // branches.
            startedActivity = true;
        }
        return startedActivity;
    }

    /**
     * Only the positive button acts, through LogoutDialogClickListener; "no" just dismisses the
     * dialog.
     */
    final public void confirmExit() {

        new com.alertdialogpro.AlertDialogPro.Builder(this).setTitle(R.string.alert_really_exit)
                .setPositiveButton(getString(R.string.yes), new LogoutDialogClickListener(this))
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * A new ScreenReceiver is created on each registration, so the field always refers to the
     * receiver currently registered.
     */
    private void registerScreenReceiver() {
        if (!receiverRegistered) {
            IntentFilter actionFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            actionFilter.addAction(Intent.ACTION_SCREEN_OFF);
            actionFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            actionFilter.addAction("com.android.music.backgroundcontrol");
            actionFilter.addAction("com.android.jxd.home");
            actionFilter.addAction("com.android.jxd.recovery");
            actionFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            actionFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            this.screenReceiver = new ScreenReceiver(this);
            this.registerReceiver(this.screenReceiver, actionFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterScreenReceiver() {
        // The null check covers activities where registration never happened; the flag avoids
        // unregistering twice, which Android rejects with an exception.
        if (screenReceiver != null && receiverRegistered) {
            this.unregisterReceiver(this.screenReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Opens the USB file browser on top of the current screen.
     */
    public void openUsbBrowser() {
        Intent intent = new Intent(this, UsbBrowserActivity.class);
        startActivity(intent);
    }

    /**
     * Does nothing here; subclasses can override it to react to a detached USB device.
     */
    public void onUsbDetached() {
    }
}
