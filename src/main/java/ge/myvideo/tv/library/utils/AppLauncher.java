/*
 * Starts another app's launcher activity by package name. It returns true only when a launch
 * intent exists and startActivity returns without throwing. A package with no launch intent, or
 * any exception, yields false.
 */
package ge.myvideo.tv.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class AppLauncher {

    public static boolean launchApp(Context context, String packageName) {
        boolean success = false;
        PackageManager packageManager = context.getPackageManager();

        try {
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(launchIntent);
                success = true;
            }
        } catch (Exception ignored) {
        }
        return success;
    }
}
