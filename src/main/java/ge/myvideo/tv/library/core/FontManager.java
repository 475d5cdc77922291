/*
 * Loads the app's typefaces from bundled assets into a table keyed by id, and keeps the endpoint
 * table from UrlConfig, so one instance serves both fonts and URLs by integer id. The constructor
 * also copies the touch-alert feature flag into a static field.
 */
package ge.myvideo.tv.library.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.SparseArray;

import ge.myvideo.tv.library.FeatureFlags;

public final class FontManager {

    private Boolean enabled = false;
    private int screenType;
    private SparseArray<String> urls;
    private SparseArray<Typeface> typefaces;


    public static boolean touchAlertsEnabled = false;

    private static String touchAlertKey = "canShowTouchAlert";


    public FontManager(int type, Boolean state, Context context) {
        this.screenType = type;
        this.enabled = state;
        this.typefaces = new SparseArray<Typeface>();
        AssetManager am = context.getAssets();

        // The AZ build registers ids 0 to 3, with arialbd at id 2; the other build puts a
        // different font at id 2 and adds arial at id 4.
        if (FeatureFlags.IS_AZ) {

            typefaces.put(0, Typeface.createFromAsset(am, "fonts/bpg_arial_2009.ttf"));
            typefaces.put(1, Typeface.createFromAsset(am, "fonts/bpg_nino_mtavruli_bold.ttf"));
            typefaces.put(2, Typeface.createFromAsset(am, "fonts/arialbd.ttf"));
            typefaces.put(3, Typeface.createFromAsset(am, "fonts/BebasNeue.otf"));
        } else {

            typefaces.put(0, Typeface.createFromAsset(am, "fonts/bpg_arial_2009.ttf"));
            typefaces.put(1, Typeface.createFromAsset(am, "fonts/bpg_nino_mtavruli_bold.ttf"));
            typefaces.put(2, Typeface.createFromAsset(am, "fonts/bpg_nino_mtavruli_normal.ttf"));
            typefaces.put(3, Typeface.createFromAsset(am, "fonts/BebasNeue.otf"));
            typefaces.put(4, Typeface.createFromAsset(am, "fonts/arial.ttf"));

        }
        urls = UrlConfig.getUrls();

        // This field is static and is rewritten by each construction, so it stays false until a
        // FontManager exists.
        touchAlertsEnabled = FeatureFlags.TOUCH_ALERTS_ENABLED;
    }

    public String getUrl(int id) {
        return this.urls.get(id);
    }

    public Typeface getTypeface(int id) {
        // Returns null for an id with no registered font, for example id 4 in the AZ build.
        return this.typefaces.get(id);
    }

}
