/*
 * Exposes drawable ids as public int constants, each holding the same id as the R.drawable entry
 * of the same name. The fields are read-only and the class has no methods, so it only maps names
 * to ids.
 */
package ge.myvideo.tv.library;

/**
 * Resource ids of drawables (drawer icons, currency and weather icons).
 */
public final class AppConstants {
    /**
     * Background drawable of the drawer header.
     */
    public static final int drawer_top_background = R.drawable.drawer_top_background;
    /**
     * Drawer entry icons for balance, home, TV, videos, movies and user follow, one field per
     * drawable.
     */
    public static final int drawer_icon_balance = R.drawable.drawer_icon_balance;
    public static final int drawer_icon_home = R.drawable.drawer_icon_home;
    public static final int drawer_icon_tv = R.drawable.drawer_icon_tv;
    public static final int drawer_icon_videos = R.drawable.drawer_icon_videos;
    public static final int drawer_icon_movies = R.drawable.drawer_icon_movies;
    public static final int drawer_icon_user = R.drawable.drawer_icon_user;
    /**
     * Further white 24dp icons for the radio, download, settings and exit entries, plus the
     * YouTube drawer icon.
     */
    public static final int ic_radio_white_24dp = R.drawable.ic_radio_white_24dp;
    public static final int ic_youtube_drawer = R.drawable.ic_youtube_drawer;
    public static final int ic_cloud_download_white_24dp = R.drawable.ic_cloud_download_white_24dp;
    public static final int ic_settings_white_24dp = R.drawable.ic_settings_white_24dp;
    public static final int ic_exit_to_app_white_24dp = R.drawable.ic_exit_to_app_white_24dp;
    /**
     * State-list style selector drawable used as a list item background, judging only by its
     * resource name.
     */
    public static final int list_item_selector = R.drawable.list_item_selector;
    /**
     * Currency icons, one per currency drawable, kept under the drawable names as they stand.
     */
    public static final int cur_dol = R.drawable.cur_dol;
    public static final int cur_eur = R.drawable.cur_eur;
    public static final int cur_gpb = R.drawable.cur_gpb;
    public static final int cur_rub = R.drawable.cur_rub;
    public static final int cur_try = R.drawable.cur_try;
    public static final int cur_uah = R.drawable.cur_uah;
    /**
     * Weather icons, one field per weather condition drawable, from sunny through the rain and
     * snow variants.
     */
    public static final int weather_sunny = R.drawable.weather_sunny;
    public static final int weather_cloudy = R.drawable.weather_cloudy;
    public static final int weather_rain = R.drawable.weather_rain;
    public static final int weather_snow = R.drawable.weather_snow;
    public static final int weather_snow_wet = R.drawable.weather_snow_wet;
    public static final int weather_rain_flash = R.drawable.weather_rain_flash;
    public static final int weather_wind = R.drawable.weather_wind;
    public static final int weather_fog = R.drawable.weather_fog;
    public static final int weather_rain_heavy = R.drawable.weather_rain_heavy;
    public static final int weather_snow_light = R.drawable.weather_snow_light;
    public static final int weather_rain_icerock = R.drawable.weather_rain_icerock;
}
