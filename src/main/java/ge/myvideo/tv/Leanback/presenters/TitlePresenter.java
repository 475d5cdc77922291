/*
 * Fills the title of a details description from VideoDetails, MovieVideo or plain String items;
 * any other type leaves the title empty. The title is then styled with app typeface index 2 and
 * fixed at two lines.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.UiUtils;

public final class TitlePresenter extends AbstractDetailsDescriptionPresenter
{
    @Override
    protected final void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder viewHolder,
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

        // The checks run in order, and a later match overwrites an earlier one. For example, a
        // String item "Trailer" gives the title "Trailer".
        if (movieDetails2 != null) {
            movieTitle = movieDetails2.getTitle();
        }
        if (item instanceof String)
        {
            movieTitle = (String)item;
        }
        viewHolder.getTitle().setText(movieTitle);
        viewHolder.getTitle().setTypeface(TvApplication.getTypeface(2));
        viewHolder.getTitle().setGravity(83);
        viewHolder.getTitle().setMaxLines(2);
        // setLines(2) keeps the title two lines tall even for a one-line name. The 20 px top
        // padding below is not scaled.
        viewHolder.getTitle().setLines(2);
        viewHolder.getTitle().setPadding(0, 20, 0, 0);
    }
}
