/*
 * Playback descriptor parsed from one JSON object in one of two shapes. An object with "st" is
 * server-timed: its file comes from "st", its timestamps follow ServerClock, and channelId,
 * startTime and endTime stay unset. Otherwise it carries a channel id, file, seek offset and start
 * and end times. An end of "live" sets live and leaves endTime null.
 */
package ge.myvideo.tv.library.model;

import ge.myvideo.tv.library.utils.ServerClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class Broadcast {

    private boolean live = false;
    private boolean serverTimed = false;
    private int channelId;
    private String file;
    private String m3uGen;
    private int seekMillis;
    private Date startTime;
    private Date endTime;
    private boolean flagged;
    private String alertText;

    public Broadcast(JSONObject json) throws ParseException {
        if (json.has("st")) {
            file = json.optString("st");
            m3uGen = json.optString("m3ugen");
            seekMillis = 0;
            serverTimed = true;
            flagged = json.optBoolean("fls");
            alertText = json.optString("alert");
        } else {
            channelId = json.optInt("id");
            file = json.optString("file");
            m3uGen = json.optString("m3ugen");
            // The stored value is "seek" plus one, and getSeekMillis multiplies it by 1000. For
            // seek 5 this stores 6 and returns 6000.
            seekMillis = json.optInt("seek") + 1;
            flagged = json.optBoolean("fls");
            alertText = json.optString("alert");
            // Parsed in the device's default time zone. A missing or malformed start makes the
            // constructor throw ParseException.
            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(json.optString("start"));
            String endTimeStr = json.optString("end");
            if (endTimeStr.equals("live")) {
                live = true;
            } else {
                endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTimeStr);
            }
        }
    }

    public final boolean isLive() {
        return live;
    }

    public final int getChannelId() {
        return channelId;
    }

    public final String getFile() {
        return file;
    }

    public final int getSeekMillis() {
        return seekMillis * 1000;
    }

    public final Long getTimestamp(int seekMillis) {
        // Server-timed broadcasts ignore the argument and return ServerClock's current estimate.
        // Others add the argument to startTime, so a start of 12:00:00 and 30000 give 12:00:30.
        return serverTimed ? ServerClock.getServerTime().getTime() : startTime.getTime() + seekMillis;
    }

    public final Date getEndTime() {
        return endTime;
    }

    public final String getM3uGen() {
        return m3uGen;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final String getAlertText() {
        return alertText;
    }
}
