package ge.myvideo.tv.Leanback.views;

import filebrowser.FileType;

/**
 * Case numbers follow this listing, not type order: VIDEO gives 1, DIRECTORY gives 4. Every type
 * value must lie from 1 to all().length. Anything else throws ArrayIndexOutOfBoundsException,
 * which is not caught here and fails class initialization.
 */
final class ThemeOrdinals {
    static final int[] ordinalMap = new int[FileType.all().length];

    static {
        try {
            ordinalMap[FileType.VIDEO - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileType.IMAGE - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileType.AUDIO - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileType.DIRECTORY - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileType.OTHER - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[FileType.PARENT_DIR - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
