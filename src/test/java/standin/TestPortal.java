package standin;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helper: the stand-in server on the port the build reserved, and waiting for network answers. */
public final class TestPortal {

    /** Starts the server once per JVM (Robolectric may load this class in several sandboxes). */
    public static synchronized void start() throws Exception {
        if (System.getProperties().get("portal.server") == null) {
            System.getProperties().put("portal.server", PortalServer.start(Integer.getInteger("portal.port"), null));
        }
    }

    /**
     * Robolectric makes a new application for each test, while the app's singletons live as long as
     * the process: call this from @After so the next test's BaseTVApplication.onCreate can run.
     */
    public static void resetApplication() throws Exception {
        java.lang.reflect.Field instance = Class.forName("ge.myvideo.tv.library.utils.AnalyticsTrackers").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Method destroy = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    /** Signs in through UserSession as the sign-in screen does; answers "success" or "failure". */
    public static String signIn(String email, String password) throws Exception {
        ge.myvideo.tv.Leanback.activities.LoginActivityPrototype login = org.robolectric.Robolectric
                .buildActivity(ge.myvideo.tv.Leanback.activities.LoginActivityPrototype.class).create().get();
        String[] outcome = new String[1];
        ge.myvideo.tv.library.model.UserSession.setSessionCallback(new ge.myvideo.tv.library.model.LoadCallback() {
            public void onSuccess() { outcome[0] = "success"; }
            public void onFailure() { outcome[0] = "failure"; }
        });
        ge.myvideo.tv.library.model.UserSession.login(login, email, password);
        await(() -> outcome[0] != null);
        return outcome[0];
    }

    /** Runs the main looper until the condition holds; answers arrive from Volley's threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
