package ge.myvideo.tv.library.core;

/**
 * Start-up hook of the library, run by BaseApplication.onCreate once the request queue, fonts,
 * URL table and preferences are set up. The library keeps no further state to prepare, so it has
 * nothing to do.
 */
public final class CoreSetup {
    public static void init() {
    }
}
