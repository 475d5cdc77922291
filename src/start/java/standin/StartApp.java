package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the program here: the stand-in server with its sample data (or -Ddata=FILE), then, under
 * Robolectric as the host, the activity that the manifest names as MAIN/LAUNCHER. It does the host's
 * part: runs the main looper so that answers arrive, starts the activities the app asks for, delivers
 * the keys of -Dkeys one by one (UP, DOWN, LEFT, RIGHT, OK, BACK, MENU, or text:WORDS typed into the
 * focused field, or tap:NAME, a touch on the view of that id or text, or push:{JSON}, a push message
 * handed to the app through the GCM stand-in), carries out the app's downloads (HostDownloads), and
 * after each step saves target/screens/NN.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi", shadows = HostDownloads.class)
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int step;

    @Test
    public void run() throws Exception {
        PortalServer.start(Integer.getInteger("portal.port"), System.getProperty("data"));
        // Robolectric's MediaPlayer prepares a stream only when told its length: here each lasts an hour.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A TV has no touch screen: the views work in key (non-touch) mode, as after a D-pad press.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Frames come as the clock moves, as on a device, so an endless animation can't hold the looper.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        open(launch);
        settle();
        show("start");
        for (String key : System.getProperty("keys", "").split(",(?![^{]*})")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            press(key.trim());
            settle();
            show(key.trim());
        }
    }

    private void open(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper with the clock moving in step with real time, starting and closing activities as the app asks. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("settle", 2000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            HostDownloads.pump(RuntimeEnvironment.getApplication());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    System.out.println("[host] outside intent: " + next);
                } else {
                    open(next);
                }
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            }
            Thread.sleep(20);
        }
    }

    private void press(String key) {
        Activity activity = stack.peek().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // push:{...}: a push message with that JSON, handed to the app by the GCM stand-in.
        if (key.startsWith("push:")) {
            android.os.Bundle data = new android.os.Bundle();
            data.putString("message", key.substring(5));
            try {
                com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity).send("portal", "host", data);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        // text:WORDS: typed into the focused field; a remote types into nothing else.
        if (key.startsWith("text:")) {
            View focused = root.findFocus();
            if (focused instanceof EditText) {
                ((EditText) focused).append(key.substring(5));
                ((EditText) focused).setSelection(((EditText) focused).length());
            }
            return;
        }
        // tap:NAME: a touch on the shown view whose id entry name or text is NAME, looked for in the
        // app's overlay windows first, then a shown dialog, then the activity.
        if (key.startsWith("tap:")) {
            List<View> windows = overlays(activity);
            if (dialog != null && dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
            windows.add(activity.getWindow().getDecorView());
            for (View window : windows) {
                View target = find(window, key.substring(4));
                if (target != null) {
                    int[] at = new int[2];
                    target.getLocationInWindow(at);
                    long now = SystemClock.uptimeMillis();
                    MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
                    window.dispatchTouchEvent(touch);
                    touch.setAction(MotionEvent.ACTION_UP);
                    window.dispatchTouchEvent(touch);
                    touch.recycle();
                    return;
                }
            }
            System.out.println("[host] nothing shown to tap: " + key.substring(4));
            return;
        }
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + ("OK".equals(key) ? "DPAD_CENTER" : key.matches("UP|DOWN|LEFT|RIGHT") ? "DPAD_" + key : key));
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0);
        boolean handled = dialog != null && dialog.isShowing() ? dialog.dispatchKeyEvent(down) : activity.dispatchKeyEvent(down);
        if (dialog != null && dialog.isShowing()) {
            dialog.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        } else {
            activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        }
        // What the window's input stage does with an unhandled D-pad key: move the focus.
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = root.findFocus();
        if (!handled && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
    }

    private void show(String label) throws Exception {
        Activity activity = stack.peek().get();
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                canvas.save();
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
                collect(window, texts);
            }
        }
        // Overlays the app adds as windows of their own (system-alert type, e.g. player controls) show on top.
        for (View window : overlays(activity)) {
            window.draw(canvas);
            collect(window, texts);
        }
        File file = new File("target/screens", String.format("%02d.png", step++));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        View focused = shown != null && shown.isShowing() ? shown.getWindow().getDecorView().findFocus() : decor.findFocus();
        String focus = focused == null ? "none" : focused.getId() > 0 ? activity.getResources().getResourceEntryName(focused.getId()) : focused.getClass().getSimpleName();
        System.out.println("[" + label + "] " + activity.getClass().getSimpleName() + " (focus: " + focus + ") -> " + file + "\n  " + String.join(" | ", texts));
    }

    /** The shown windows of their own (system-alert type, e.g. player controls) that the app has added. */
    private static List<View> overlays(Activity activity) {
        List<View> windows = new ArrayList<>();
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window.isShown() && window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).type >= android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                windows.add(window);
            }
        }
        return windows;
    }

    /** The first shown view, view itself or one inside it, whose id entry name or text is name. */
    private static View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        try {
            if (view.getId() != View.NO_ID && name.equals(view.getResources().getResourceEntryName(view.getId()))) {
                return view;
            }
        } catch (android.content.res.Resources.NotFoundException e) {
            // an id made at run time has no entry name
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        // Robolectric's WebView draws no page: the host names the address it holds instead.
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadedUrl() != null) {
            texts.add("[web page " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
