/*
 * Fills the Leanback details description for an Article. The title and body are stripped of HTML
 * and capped at three and four lines, and the date goes in unchanged as the subtitle. Application
 * typefaces are applied to all three views, and text sizes depend on the compact layout flag.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.Article;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.network.UiUtils;

public final class ProgramDetailsPresenter extends AbstractDetailsDescriptionPresenter {


    @Override
    protected final void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder viewHolder, Object item) {
        Article article = (Article) item;
        // A null article leaves the description views untouched.
        if (article != null) {
            viewHolder.getTitle().setText(UiUtils.stripHtml(article.getTitle()));
            viewHolder.getTitle().setMaxLines(3);
            viewHolder.getSubtitle().setText(article.getDate());
            viewHolder.getBody().setText(UiUtils.stripHtml(article.getDescription()));
            viewHolder.getBody().setMaxLines(4);
            viewHolder.getTitle().setTypeface(TvApplication.getTypeface(1));
            viewHolder.getBody().setTypeface(TvApplication.getTypeface(0));
            viewHolder.getSubtitle().setTypeface(TvApplication.getTypeface(0));

            // Smaller title and body text on the compact layout.
            if (FeatureFlags.compactLayout) {
                viewHolder.getTitle().setTextSize(17);
                viewHolder.getBody().setTextSize(13);
            } else {
                // setTextSize takes scaled pixels here. On the regular layout only the body is
                // resized, to 20, and the title keeps the size it already has.
                viewHolder.getBody().setTextSize(20);
            }
        }
    }
}
