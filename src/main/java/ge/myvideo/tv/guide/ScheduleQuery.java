/*
 * Immutable request for a channel's schedule, covering either the channel alone (kind 1) or the
 * channel on one date (kind 2). Both constructors read the channel's name field, so a null channel
 * throws at construction. For kind 1 the date stays null.
 */
package ge.myvideo.tv.guide;

import java.util.Date;

public final class ScheduleQuery
{
    private String channelName;
    // 1 -> query by channel only, 2 -> query by channel and concrete date
    private int kind;
    private ChannelGuide channel;
    private Date date;

    public ScheduleQuery(ChannelGuide channel)
    {
        this.channel = channel;
        this.channelName = channel.name;
        this.kind = 1;
    }

    public ScheduleQuery(ChannelGuide channel, Date date)
    {
        this.channel = channel;
        this.channelName = channel.name;
        this.date = date;
        this.kind = 2;
    }

    public String getChannelName() { return channelName; }
    public ChannelGuide getChannel() { return channel; }
    public int getKind() { return kind; }
    public Date getDate() { return date; }
}
