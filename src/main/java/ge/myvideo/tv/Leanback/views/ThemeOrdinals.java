package ge.myvideo.tv.Leanback.views;

import ge.myvideo.tv.filebrowser.FileBrowserModes;

/**
 * Case numbers follow this listing, not mode order: MODE_TWO gives 1, MODE_ONE gives 4. Every mode
 * value must lie from 1 to all().length. Anything else throws ArrayIndexOutOfBoundsException,
 * which is not caught here and fails class initialization.
 */
final class ThemeOrdinals {
    static final int[] ordinalMap = new int[FileBrowserModes.all().length];

    static {
        try {
            ordinalMap[FileBrowserModes.MODE_TWO - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileBrowserModes.MODE_THREE - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileBrowserModes.MODE_FIVE - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileBrowserModes.MODE_ONE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileBrowserModes.MODE_FOUR - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileBrowserModes.MODE_SIX - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
