/*
 * Shows one toast at a time near the top of the screen. Each call cancels the previous toast
 * before showing the new one, and text comes from String.valueOf, so null shows as "null".
 */
package ge.myvideo.tv.library.utils;

import android.view.Gravity;
import android.widget.Toast;

import ge.myvideo.tv.library.core.TvApplication;

public final class ToastUtils {

    private static Toast currentToast;

    public static void showToast(Object object) {
        showToast(object, Toast.LENGTH_SHORT);
    }

    public static void showToast(Object object, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(TvApplication.getAppContext(), String.valueOf(object), duration);
        currentToast.setGravity(Gravity.TOP, 0, 30);
        currentToast.show();
    }
}
