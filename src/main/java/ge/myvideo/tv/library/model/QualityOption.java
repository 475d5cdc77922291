/*
 * Quality code plus label. toString ignores the label, maps "SD" and "HD" to the low_quality and
 * high_quality resources via the application context, and returns an empty string for other codes.
 */
package ge.myvideo.tv.library.model;

import ge.myvideo.tv.library.ResourceStrings;
import ge.myvideo.tv.library.core.TvApplication;

public final class QualityOption {

    public String quality;
    public String label;

    public QualityOption() {
    }

    public QualityOption(String quality, String label) {
        this.quality = quality;
        this.label = label;
    }

    @Override
    public final String toString() {
        String displayName = "";
        // A null quality, as left by the no-argument constructor, makes this string switch throw
        // NullPointerException.
        switch (quality) {
            case "SD":
                displayName = TvApplication.getAppContext().getString(ResourceStrings.low_quality);
                break;
            case "HD":
                displayName = TvApplication.getAppContext().getString(ResourceStrings.high_quality);
                break;
        }
        return displayName;
    }
}
