package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import ge.myvideo.tv.library.model.Movie;

/**
 * Description part of the IMDb and year row: a Movie's IMDb rating as title and its year as
 * subtitle. Any other item, or null, shows empty texts.
 */
public final class ImdbYearContentPresenter extends AbstractDetailsDescriptionPresenter {
    @Override
    protected final void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder viewHolder, Object item) {
        String imdb = "";
        String year = "";
        if (item instanceof Movie) {
            imdb = ((Movie) item).imdbRating;
            year = ((Movie) item).year;
        }
        viewHolder.getTitle().setText(imdb);
        viewHolder.getSubtitle().setText(year);
    }
}
