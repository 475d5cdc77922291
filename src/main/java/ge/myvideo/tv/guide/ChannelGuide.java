/*
 * A guide entry for one channel that also carries its UI pieces and answers which program runs at
 * a given time. The constructor copies listing data into the inherited Channel fields. getPrograms
 * lazily creates the ProgramListPanel, and getProgramAt searches that panel's list. Because of
 * this, getProgramAt returns null until getPrograms has been called at least once.
 */
package ge.myvideo.tv.guide;

import android.view.View;
import android.widget.RelativeLayout;

import ge.myvideo.tv.library.bases.BaseActivity;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model.Program;
import ge.myvideo.tv.television.ProgramListPanel;
import ge.myvideo.tv.television.TvPlayer;

import java.util.ArrayList;
import java.util.Date;

public final class ChannelGuide extends Channel
{
    public View view;
    public ProgramListPanel programs;
    public BaseActivity activity;
    public RelativeLayout container;
    public TvPlayer channel;

    public ChannelGuide(String subtitle, String name, String chanName, String logo, int number, int packAllowed, int rewindAllowed,
                        TvPlayer channelView, BaseActivity activity, RelativeLayout container, String category, boolean noArchive)
    {
        this.subtitle = subtitle;
        this.name = name;
        // One channel name fills all four identifier fields, so they always agree.
        this.chanName = this.channelName = this.id = this.channelId = chanName;
        this.logoUrl = logo;
        this.number = number;
        this.activity = activity;
        this.container = container;
        this.channel = channelView;
        this.packAllowed = packAllowed;
        new StringBuilder("name = ").append(name).append(" packAllowed = ").append(packAllowed);
        // rewindAllowed is also stored as the channel type. Only the value 0 marks rewind as
        // disabled; any other value allows it.
        this.channelType = rewindAllowed;
        this.rewindDisabled = rewindAllowed == 0;
        this.category = category;
        this.noArchive = noArchive;
    }

    /**
     * The panel is created once and reused; getProgramAt depends on it existing.
     */
    public ProgramListPanel getPrograms()
    {
        if (programs == null)
        {
            programs = new ProgramListPanel(this);
        }
        return programs;
    }

    /**
     * A program matches when T falls strictly inside it or equals its start. If T equals a
     * program's end, the next entry is returned instead, so at a 20:00 boundary the show starting
     * at 20:00 wins. Entries missing a start or an end are skipped.
     */
    public Program getProgramAt(Date T)
    {
        Program program = null;
        if (programs != null)
        {
            ArrayList<Program> list = programs.getPrograms();
            if(list != null)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    program = list.get(i);

                    Date s = program.getStart();
                    Date e = program.getEnd();

                    if(e == null || s == null)
                        continue;

                    if ((s.before(T) && e.after(T)) ||(s.equals(T)))
                    {
                        return program;
                    }
                    else if (e.equals(T) && i + 1 < list.size()) {
                        // the program ending exactly now is over, so the next one is running
                        return list.get(i+1);
                    }
                }
                // With no match, a list of two or more yields its last program. A list of zero or
                // one yields an empty placeholder Program, never null.
                if(list.size() > 1)
                {
                    new StringBuilder("es cudia:").append(this.title).append(list.get(list.size()-1).getName());
                    program = list.get(list.size()-1);
                }
                else
                {
                    program = new Program(0, "", "", "", "");
                }
            }
        }
        return program;
    }
}
