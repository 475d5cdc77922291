/*
 * Stores up to three URLs by type number 1, 2 or 3, each starting empty. setVastUrl overwrites the
 * matching slot and ignores any other type without error.
 */
package ge.myvideo.tv.library.utils;

public final class VastUrls {

    private static String typeOneUrl = "";
    private static String typeTwoUrl = "";
    private static String typeThreeUrl = "";

    public static void setVastUrl(int vast_type, String urlToSet) {
        new StringBuilder("vast_type = [").append(vast_type).append("], urlToSet = [").append(urlToSet).append("]");
        switch (vast_type) {
            case 1:
                typeOneUrl = urlToSet;
                break;
            case 2:
                typeTwoUrl = urlToSet;
                break;
            case 3:
                typeThreeUrl = urlToSet;
                break;
        }
    }
}
