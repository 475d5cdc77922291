package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.a_2;
import android.support.v17.leanback.widget.b_2;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.UiUtils;

public final class TitlePresenter extends a_2
{
    /**
     * Accepts VideoDetails, MovieVideo or String. Any other item, or null, shows an empty title.
     * HTML is stripped only from VideoDetails titles.
     */
    @Override
    protected final void a(b_2 viewHolder,
                           Object item)
    {
        VideoDetails media =
                (item instanceof VideoDetails) ? (VideoDetails) item
                        : null;
        MovieVideo movieDetails2 =
                (item instanceof MovieVideo) ? (MovieVideo) item
                        : null;
        String movieTitle = "";
        if (media != null) {
            movieTitle = UiUtils.stripHtml(media.videoTitle);
        }

        if (movieDetails2 != null) {
            movieTitle = movieDetails2.getTitle();
        }
        if (item instanceof String)
        {
            movieTitle = (String)item;
        }
        viewHolder.a().setText(movieTitle);
        viewHolder.a().setTypeface(TvApplication.getTypeface(2));
        // 83 is Gravity.BOTTOM (80) combined with Gravity.LEFT (3).
        viewHolder.a().setGravity(83);
        viewHolder.a().setMaxLines(2);
        // setLines fixes the height at two lines, so one-line titles reserve the same space as
        // two-line titles.
        viewHolder.a().setLines(2);
        // The 20 is raw pixels.
        viewHolder.a().setPadding(0, 20, 0, 0);
    }
}
