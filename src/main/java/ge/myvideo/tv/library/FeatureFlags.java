package ge.myvideo.tv.library;

public final class FeatureFlags {
    /**
     * These are boxed Booleans, so they are not compile-time constants and are not inlined.
     */
    public static final Boolean FLAG_ONE = true;
    public static final Boolean FLAG_TWO = true;
    public static final Boolean FLAG_THREE = true;
    public static final Boolean FLAG_FOUR = false;
    public static final Boolean FLAG_FIVE = false;
    public static final Boolean FLAG_SIX = false;

    /**
     * Build flags. This build is the AZ flavor (package az.myvideo.tv): the AZ URL table and fonts,
     * the AZ styling (upper-case bold titles), the partner (trend) items and the balance helper.
     */
    public static final Boolean IS_AZ = true;
    public static final Boolean IS_AZ_BUILD = IS_AZ;
    public static final Boolean ALTERNATE_STYLE = IS_AZ;
    public static final Boolean BOLD_CAPS_TEXT = IS_AZ;
    public static final Boolean BOLD_HEADERS = IS_AZ;
    public static final Boolean RUSSIAN_UI = IS_AZ;
    public static final Boolean HELPER_MODE = IS_AZ;
    public static final Boolean isPartnerBuild = IS_AZ;

    /** Builds for restricted boxes leave out radio, YouTube, reboot and USB. */
    public static final Boolean RESTRICTED_BUILD = false;
    public static final Boolean isRestrictedDevice = RESTRICTED_BUILD;
    public static final Boolean NO_YOUTUBE = false;

    /** Update checks run; updates come from the app's own server. */
    public static final Boolean SKIP_UPDATE_CHECK = false;
    public static final Boolean EXTERNAL_UPDATES = false;
    public static final Boolean UPDATES_DISABLED = false;

    public static final Boolean FULLSCREEN_ENABLED = true;
    public static final Boolean OVERLAY_MODE = false;
    public static final Boolean compactLayout = false;

    /** Remote-control boxes: no touch dialogs, the launcher stays open on back. */
    public static final Boolean TOUCH_ALERTS_ENABLED = false;
    public static final Boolean CALENDAR_TOUCH_MODE = false;
    public static final Boolean touchMode = false;
    public static final Boolean showProgramsOnClick = false;
    public static final Boolean exitOnBack = false;
}
