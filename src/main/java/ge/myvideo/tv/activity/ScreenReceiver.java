/*
 * Dispatches each broadcast by its action string to the TvBaseActivity given at construction. The
 * home action reaches the menu handler only when a menu controller exists. A USB attach opens the
 * browser only under the conditions checked below, while a detach is always forwarded.
 * Media-control commands and the recovery action reach remoteListener only when it is set, and a
 * connectivity change asks the activity to check the connection.
 */
package ge.myvideo.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.PowerManager;

// Forwards device broadcasts (home key, USB, media control, connectivity) to the owning activity.
public class ScreenReceiver extends BroadcastReceiver {
    final TvBaseActivity activity;

    public ScreenReceiver(TvBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.jxd.home")) {
            if (this.activity.menuController != null) {
                this.activity.handleMenuKey();
            }
        } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
            new StringBuilder()
                    .append("intent = ").append((Object) intent.getParcelableExtra("device"));
            new StringBuilder()
                    .append("intent = ").append((Object) intent.getParcelableExtra("device"));
            UsbManager usbManager = (UsbManager) this.activity.getSystemService(Context.USB_SERVICE);
            PowerManager powerManager = (PowerManager) this.activity.getSystemService(Context.POWER_SERVICE);
            // Example: with exactly one device listed (size 1) nothing opens; two or more devices
            // open the browser, but only while the screen is on.
            if (usbManager.getDeviceList().size() > 1 && powerManager.isScreenOn()) {
                this.activity.openUsbBrowser();
            }
        } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
            new StringBuilder()
                    .append("intent = ").append((Object) intent.getParcelableExtra("device"));
            this.activity.onUsbDetached();
        } else {
            if (intent.getAction().equals("com.android.music.backgroundcontrol") && this.activity.remoteListener != null) {
                String command = intent.getStringExtra("command");
                // The repeat count defaults to 0 when the extra is absent and is passed on only by
                // the backward and forward commands.
                int repeatCommand = intent.getIntExtra("repeatcount", 0);
                switch (command) {
                    case "backward":
                        this.activity.remoteListener.onBackward(repeatCommand);
                        break;
                    case "previous":
                        this.activity.remoteListener.onPrevious();
                        break;
                    case "forward":
                        this.activity.remoteListener.onForward(repeatCommand);
                        break;
                    case "next":
                        this.activity.remoteListener.onNext();
                        break;
                    case "togglepause":
                        this.activity.remoteListener.onTogglePause();
                        break;
                    // Any other command is ignored.
                    default:
                        break;
                }
            }

            // These are separate ifs rather than else branches, but each compares the action to a
            // different string, so at most one of the three matches a broadcast.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                this.activity.checkConnection();
            }

            if (intent.getAction().equals("com.android.jxd.recovery") && this.activity.remoteListener != null) {
                this.activity.remoteListener.onRecovery();
            }
        }

    }
}
