/*
 * Static device helpers: the display's full pixel size for an Activity, a network check through
 * the application-wide context, and error logging under one fixed tag.
 */
package ge.myvideo.tv.library.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Display;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceUtils {


    @SuppressLint("NewApi")
    public static Point getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // From API 17, getRealSize gives the full display size without subtracting system
        // decorations; older releases use getRawWidth and getRawHeight, looked up by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                int realWidth = (Integer) mGetRawW.invoke(display);
                int realHeight = (Integer) mGetRawH.invoke(display);
                size = new Point(realWidth, realHeight);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                // On a reflection failure the error is only printed and the returned Point stays
                // at 0,0, so a 0,0 result means the size could not be read.
                e.printStackTrace();
            }
        }

        return size;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) TvApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network give false.
        NetworkInfo info = conMgr != null ? conMgr.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();

    }

    public static void logError(String tag, Exception e) {
        // Every error is logged under the fixed tag TVBOX; the tag argument becomes the message
        // text.
        android.util.Log.e("TVBOX", tag, e);
    }
}
