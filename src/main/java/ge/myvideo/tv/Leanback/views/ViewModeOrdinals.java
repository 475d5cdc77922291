/*
 * Builds a lookup from ActionIds values to case numbers 1 to 3, indexed by value minus one and
 * sized by ActionIds.all(). A missing constant is skipped, and its slot stays 0.
 */
package ge.myvideo.tv.Leanback.views;

final class ViewModeOrdinals {
    static final int[] ordinalMap = new int[ActionIds.all().length];

    static {
        try {
            ordinalMap[ActionIds.ACTION_ONE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActionIds.ACTION_TWO - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActionIds.ACTION_THREE - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
