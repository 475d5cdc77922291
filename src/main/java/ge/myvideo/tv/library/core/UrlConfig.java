/*
 * Holds the portal's endpoint table. A base URL is chosen by the AZ feature flag and can be
 * replaced through the portal.host system property, and a SparseArray maps integer ids to full or
 * partial URLs. getUrls builds a fresh table on each call. Callers look entries up by id and
 * complete them by appending a value or by filling placeholders. The AZ and non-AZ tables share
 * most ids and differ in a few paths and hosts.
 */
package ge.myvideo.tv.library.core;

import android.util.SparseArray;

import ge.myvideo.tv.library.FeatureFlags;

public final class UrlConfig {

    public static final String baseUrl = host("http://www.videoportal" + (FeatureFlags.IS_AZ ? "-az.example" : "-ge.example"));
    public static boolean testMode = false;

    /** A base URL's scheme and host: the system property "portal.host" when set (a server on this machine), else the given one. */
    public static String host(String defaultHost) {
        // The value is used as is. Because every appended path starts with "/", it needs the
        // scheme and no trailing slash to form the URLs below.
        return System.getProperty("portal.host", defaultHost);
    }

    /**
     * Returns a new SparseArray each time, so changes by one caller do not reach another. Keys
     * stay sorted by id whatever the put order below. Ids 5 and 12 are absent in both builds, and
     * looking up a missing id returns null.
     */
    public static SparseArray<String> getUrls() {
        SparseArray<String> urls = new SparseArray<>();
        if (FeatureFlags.IS_AZ) {
            // Entries ending in "=" take a value that the caller appends; for example, id 17 plus
            // a channel value completes the chan parameter.
            urls.put(1, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=chanList&is_box=1");
            urls.put(17, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=tvprog&dummy=true&chan=");
            urls.put(2, baseUrl + "/dvr_getfile.php?mode=fileJSON&date=");
            urls.put(3, baseUrl + "/dvr_getfile.php?mode=nextFile&dvr_id=");
            urls.put(4, baseUrl + "/ios/android.php?chan=");
            urls.put(6, baseUrl + "//v3_imgs/tv/");
            urls.put(7, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=boxAlertV2");
            urls.put(8, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=boxAlert");
            urls.put(9, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=auth");
            urls.put(10, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=cats&is_android=1");
            urls.put(11, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=movies");

            urls.put(13, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=movie&movie_id=");
            urls.put(14, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=fileinfo&json=1&video_id=");
            urls.put(16, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=cats&is_android=1&resort=1");
            urls.put(18, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=userChannel&user_id=");
            // Ids 19 and 26 resolve to the same URL.
            urls.put(19, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=videos&favs=1");
            urls.put(20, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=brandings");
            urls.put(15, baseUrl + "/?CIA=1&ci_d=services&ci_c=dvrlog&ci_m=dvrlogger");
            urls.put(21, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=billing&ci_m=userBillingInfo");
            urls.put(22, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=billing&ci_m=packInfo&pack_id=");
            // Id 23 ends at "?", so the caller supplies the whole query string.
            urls.put(23, baseUrl + "/act_buy_box.php?");
            urls.put(24, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=dashboard_services&ci_m=index&dashboard_type=video");
            urls.put(30, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=dashboard_services&ci_m=index");
            urls.put(25, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=movies&top=1&per_page=0&limit=10");
            urls.put(26, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=videos&favs=1");
            urls.put(27, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=dashboard");
            urls.put(28, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=search&limit=100&str=");
            urls.put(29, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=search&limit=100&str=");
            // Ids 31 to 33 are printf-style templates. Formatting id 31 with 5 and 2 yields
            // .../act_buy_box.php?pack_id=5&price_id=2, and id 32 takes a string and then two
            // integers.
            urls.put(31, baseUrl + "/act_buy_box.php?pack_id=%d&price_id=%d");
            urls.put(32, baseUrl + "/act_autorenewal.php?type=%s&pack_id=%d&renewal_id=%d");
            urls.put(33, baseUrl + "/ajax/srch.php?q=%s&is_box=1");
            urls.put(34, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=dashboard_services&ci_m=index&dashboard_type=users");
            urls.put(35, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=actions_services&ci_m=registerMobileDeviceToken&ses_key=");
            urls.put(36, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=video&video_id=");
            // Ids 37 to 40 call host() themselves, so portal.host replaces their hosts as well,
            // read at call time. If the property is set before the class loads, every entry points
            // at that one host.
            urls.put(37, host("http://www.trend.az") + "/app/katv/dashboard.php?");
            urls.put(38, host("http://news.ge") + "/ge/api/services/weather/az?");
            urls.put(39, host("http://news.ge") + "/ge/api/services/exchangeAZ?");
            urls.put(40, host("http://embed.videoportal-az.example") + "/speedTest.out");
            // Id 41, voucher activation, exists only in the AZ table.
            urls.put(41, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=actions_services&ci_m=myvideoAzActivateVoucher&is_box=1&code=");
            urls.put(42, baseUrl + "/ip.php");
            urls.put(43, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=upload&ci_m=prepareVideo");
            urls.put(44, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=upload&ci_m=updateVideoData&ses_key=");
            urls.put(45, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=userpage");
            urls.put(46, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=chanList&ci_m=versionAlertAndroid");
        } else {
            // The non-AZ table repeats the AZ ids except where noted below.
            urls.put(1, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=chanList&is_box=1");
            urls.put(17, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=tvprog&dummy=true&chan=");
            urls.put(2, baseUrl + "/dvr_getfile.php?mode=fileJSON&date=");
            urls.put(3, baseUrl + "/dvr_getfile.php?mode=nextFile&dvr_id=");
            urls.put(4, baseUrl + "/ios/android.php?chan=");
            urls.put(6, baseUrl + "//v3_imgs/tv/");
            urls.put(7, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=boxAlertV2");
            urls.put(8, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=boxAlert");
            urls.put(9, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=auth");
            urls.put(10, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=cats&is_android=1");
            urls.put(11, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=movies");
            // Unlike the AZ table, the movie URL here adds new=1 before movie_id.
            urls.put(13, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=movie&new=1&movie_id=");
            urls.put(14, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=fileinfo&json=1&video_id=");
            urls.put(16, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=cats&is_android=1&resort=1");
            urls.put(18, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=userChannel&user_id=");
            urls.put(19, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=videos&favs=1");
            urls.put(20, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=brandings");
            urls.put(15, baseUrl + "/?CIA=1&ci_d=services&ci_c=dvrlog&ci_m=dvrlogger");
            urls.put(21, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=billing&ci_m=userBillingInfo");
            urls.put(22, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=billing&ci_m=packInfo&pack_id=");
            urls.put(23, baseUrl + "/act_buy_box.php?");
            urls.put(24, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=dashboard_services&ci_m=index&dashboard_type=video");
            urls.put(30, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=dashboard_services&ci_m=index");
            urls.put(25, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=movies&top=1&per_page=0&limit=10");
            urls.put(26, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=videos&favs=1");
            urls.put(27, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=dashboard");
            urls.put(28, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=search&limit=100&str=");
            urls.put(29, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=movie_services&ci_m=search&limit=100&str=");
            urls.put(31, baseUrl + "/act_buy_box.php?pack_id=%d&price_id=%d");
            urls.put(32, baseUrl + "/act_autorenewal.php?type=%s&pack_id=%d&renewal_id=%d");
            urls.put(33, baseUrl + "/ajax/srch.php?q=%s&is_box=1");
            urls.put(34, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=dashboard_services&ci_m=index&dashboard_type=users");

            urls.put(35, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=actions_services&ci_m=registerMobileDeviceToken&ses_key=");
            urls.put(36, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=video&video_id=");
            // Ids 37 to 39 use different paths from the AZ table, which also sends id 37 to a
            // separate host.
            urls.put(37, host("http://news.ge") + "/ge/api/services/index/dashboard/?");
            urls.put(38, host("http://news.ge") + "/ge/api/services/weather?");
            urls.put(39, host("http://news.ge") + "/ge/api/services/exchange?");
            // Speed-test file on this build's embed host.
            urls.put(40, host("http://embed.videoportal-ge.example") + "/speedTest.out");
            // Id 41 is not registered here, so looking it up returns null.
            urls.put(42, baseUrl + "/ip.php");
            urls.put(43, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=upload&ci_m=prepareVideo");
            urls.put(44, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=upload&ci_m=updateVideoData&ses_key=");
            urls.put(45, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=userpage");
            urls.put(46, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=livetv&ci_m=chanList&ci_m=versionAlertAndroid");
            // Id 47 exists only in this table.
            urls.put(47, baseUrl + "/?CIA=1&ci_d=mobile&ci_c=video_services&ci_m=videos&top=1");
        }
        return urls;
    }
}
