/*
 * Static helpers for TV screens: recognizing remote and keyboard key codes, formatting durations
 * and counts, converting dp to pixels and stripping HTML from text.
 */
package ge.myvideo.tv.library.network;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.KeyEvent;

import java.text.DecimalFormat;

public final class UiUtils {
	public static boolean isJellyBeanMr1() {
		// True only on API 17 exactly, not on later versions.
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	/*
	 * DPAD
	 */
	public static boolean isDpadCenterKey(int keyCode) {
		// Enter counts as D-pad center, so keyboards and remotes select the same way.
		return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER;
	}
	
	public static boolean isBackKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
	
	public static boolean isTvKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_TV;
	}
	
	public static boolean isExitKey(int keyCode) {
		// Back, backslash, delete (backspace) and escape all count as exit.
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BACKSLASH || keyCode == KeyEvent.KEYCODE_DEL
				|| keyCode == KeyEvent.KEYCODE_ESCAPE;
	}
	
	public static boolean isDpadUp(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP;
	}

	public static boolean isDpadDown(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
	}

	public static boolean isDpadRight(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
	}

	public static boolean isDpadLeft(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
	}
	
	public static boolean isFastForwardKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
	}

	public static boolean isRewindKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
	}
	
	/**
	 * Makes nice string from second count to display as time eg: 01:34 or 1:05:12
	 */
	public static String formatDuration(int src) {
		// Example: 3725 gives 1, 2 and 5, formatted "1:02:05"; 94 gives "01:34". Hours are shown
		// without padding and only when above zero.
		int hours = src / 3600;
		int minutes = (src % 3600) / 60;
		int seconds = src % 60;
		
		String duration = "";
        duration += hours > 0 ? hours + ":" : "";
        duration += minutes > 0 ? String.format("%02d:", minutes) : "00:";
        duration += seconds > 0 ? String.format("%02d", seconds) : "00";
        
        return duration;
	}

    public static String formatNumber(Integer number) {
        // The grouping separator comes from the default locale, and only a comma is replaced:
        // 1234567 gives "1,234,567", then "1 234 567". A null number makes format throw
        // IllegalArgumentException.
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
        return decimalFormat.format(number).replace(",", " ");
    }
    
    /**
     * Converts dp to pixels for any given context.
     */
    public static int dpToPx(int src, Context context) {
    	// Example: density 1.5 and 10 dp give 15 px; 3 dp gives 4.5, which rounds to 5.
    	return Math.round(context.getResources().getDisplayMetrics().density * src);
    }

    /**
     * Removes HTML markup and replaces <code>&quot;</code> from the string.
     */
    public static String stripHtml(String src) {
        // Any literal "&quot;" left after parsing is turned into a double quote.
        return String.valueOf(Html.fromHtml(src)).replace("&quot;", "\"");
    }
}
