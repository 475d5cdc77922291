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
