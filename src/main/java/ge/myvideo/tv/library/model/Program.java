/*
 * Holds one scheduled broadcast on a channel. Its start and end times are parsed from "yyyy-MM-dd
 * HH:mm:ss" text in the device's default time zone. Optional extra id, name and URL are attached
 * later through setExtraInfo, and the caller toggles a reminder flag. getStatus compares the times
 * with ServerClock's server time. It is Serializable, so instances can be passed in serialized
 * form.
 */
package ge.myvideo.tv.library.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ge.myvideo.tv.library.core.DeviceUtils;
import ge.myvideo.tv.library.utils.ServerClock;

public final class Program implements Serializable {

    private int id;
    private String name;
    private Date start;
    private Date end;
    private String channelName;
    private Integer extraId;
    private String extraName;
    private String extraUrl;
    /**
     * Starts false; only setReminderSet changes it.
     */
    private boolean reminderSet = false;

    public Program(int id,
                   String name,
                   String start,
                   String end,
                   String channelName) {
        this.id = id;
        this.name = name;

        this.channelName = channelName;
        try {
            // A null or the literal text "null" leaves the time null, which getStatus reports as
            // 4. Start is parsed first, so a bad start string throws before end is read and end
            // stays null too.
            if (start != null && !start.equals("null"))
                this.start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start);
            if (end != null && !end.equals("null")) this.end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end);
        } catch (ParseException e) {
            DeviceUtils.logError("ParseException", e);
        }
    }

    @Override
    public final String toString() {
        return "Program{" +
                "mId=" + id +
                ", mName='" + name + '\'' +
                ", mStart=" + start +
                ", mEnd=" + end +
                ", mChannelName='" + channelName + '\'' +
                '}';
    }

    public final void setExtraInfo(Integer id, String extraName, String extraUrl) {
        // extraId is boxed, so it stays null until this method supplies a value.
        this.extraId = id;
        this.extraName = extraName;
        this.extraUrl = extraUrl;
    }

    public final String getName() {
        return name;
    }

    public final int getId() {
        return id;
    }

    public final Date getStart() {
        return start;
    }

    public final Date getEnd() {
        return end;
    }

    public final int getStatus() {
        // Example with start 10:00 and end 11:00: at 09:30 the result is 3, at 10:30 it is 2, at
        // 11:30 it is 1. A missing time gives 4 whatever the clock says.
        Date now = ServerClock.getServerTime();
        if (start == null || end == null) return 4;// don't know
        if (now.before(start)) return 3;// in future
        if (now.after(start) && now.before(end)) return 2;
        return 1;
    }


    public final Integer getExtraId() {
        return extraId;
    }

    public final String getExtraUrl() {
        return extraUrl;
    }

    public final boolean isReminderSet() {
        return reminderSet;
    }

    public final void setReminderSet(boolean reminderIsSet) {
        this.reminderSet = reminderIsSet;
    }

}
