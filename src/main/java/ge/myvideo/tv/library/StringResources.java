/*
 * Each constant holds the id of the R.string entry with the same name, with nothing computed here.
 */
package ge.myvideo.tv.library;

/**
 * Resource ids of strings (drawer labels, connection alerts).
 */
public final class StringResources {
    /**
     * Texts for the connecting and no-connection alerts, and the try-again label shown with them.
     */
    public static final int alert_connecting_to_internet = R.string.alert_connecting_to_internet;
    public static final int alert_no_internet_connection = R.string.alert_no_internet_connection;
    public static final int try_again = R.string.try_again;
    /**
     * Labels of the drawer entries, one per section, through logout.
     */
    public static final int balance = R.string.balance;
    public static final int main = R.string.main;
    public static final int tv = R.string.tv;
    public static final int videos = R.string.videos;
    public static final int movies = R.string.movies;
    public static final int radio = R.string.radio;
    public static final int youtube = R.string.youtube;
    public static final int my_page = R.string.my_page;
    public static final int speed_test = R.string.speed_test;
    public static final int settings = R.string.settings;
    public static final int logout = R.string.logout;
    /**
     * Pack and day texts, kept as separate ids from the drawer labels.
     */
    public static final int pack = R.string.pack;
    public static final int day = R.string.day;
}
