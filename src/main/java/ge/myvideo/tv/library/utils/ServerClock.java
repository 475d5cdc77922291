/*
 * Estimates server time from one sync. setServerTime stores the offset of server time minus local
 * time, and getServerTime adds it to the local clock, or returns local time if no sync has
 * happened. Server 10:00:05 at local 10:00:00 gives +5000 ms, so local 10:01:00 reads 10:01:05.
 */
package ge.myvideo.tv.library.utils;

import java.util.Date;

public final class ServerClock {

    private static Date serverTime;
    private static Date localTime;
    private static long offsetMillis;

    public static void setServerTime(Date serverTime2) {
        serverTime = serverTime2;
        localTime = new Date();
        offsetMillis = serverTime.getTime() - localTime.getTime();
    }

    public static Date getServerTime() {
        if (serverTime == null || localTime == null) {
            return new Date();
        }
        return new Date(new Date().getTime() + offsetMillis);
    }
}
