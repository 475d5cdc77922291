/*
 * Builds one leanback row from a section JSON object. data_template picks a card presenter and a
 * section parser. The section's items fill an ArrayObjectAdapter, and the row takes the section
 * title as its header. A section with a follow url becomes a FollowPageRow carrying that url and
 * the template type; any other section becomes a plain ListRow. An unknown or missing template
 * returns null, so callers must skip null rows.
 */
package ge.myvideo.tv.Leanback.templates;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.presenters.ChannelCardPresenter;
import ge.myvideo.tv.Leanback.presenters.MovieCardPresenter;
import ge.myvideo.tv.Leanback.presenters.UserChannelPresenter;
import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.library.data.sections.ChannelSection;
import ge.myvideo.tv.library.sections.ObjectSection;
import ge.myvideo.tv.library.sections.Section;
import ge.myvideo.tv.library.sections.ShowSection;
import ge.myvideo.tv.library.sections.StationSection;

import java.util.List;

import org.json.JSONObject;

public final class RowAdapterFactory {

    public static ListRow createAdapter(JSONObject data) {
        ListRow mRowsAdapter = null;
        Section sect = null;
        Presenter presenter = null;

        // optString never returns null, so a missing key cannot break the switch; it simply
        // matches no case.
        String type = data.optString("data_template");
        switch (type) {
            case "tv_chans":
                presenter = new ChannelCardPresenter();
                sect = new ChannelSection(data);
                break;
            case "video":
                presenter = new VideoPresenter();
                sect = new StationSection(data);
                break;
            case "movie":
                presenter = new MovieCardPresenter();
                sect = new ObjectSection(data);
                break;
            case "user_chans":
                presenter = new UserChannelPresenter();
                sect = new ShowSection(data);
                break;
        }

        // The adapter is built even for an unknown template, with a null presenter, but it is
        // discarded because sect stays null.
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(presenter);
        if (sect != null) {

            List<Object> sectionItems = sect.getItems();
            // A section whose items are null still produces a row, with an empty adapter.
            if (sectionItems != null) {
                listRowAdapter.addAll(0, sectionItems);
            }

            if (sect.hasFollowUrl())
                mRowsAdapter = new FollowPageRow(new HeaderItem(sect.getTitle()), listRowAdapter, sect.getFollowUrl(), type);
            else
                mRowsAdapter = new ListRow(new HeaderItem(sect.getTitle()), listRowAdapter);

        }
        return mRowsAdapter;

    }
}
