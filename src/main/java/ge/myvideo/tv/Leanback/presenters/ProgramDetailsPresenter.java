package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.a_2;
import android.support.v17.leanback.widget.b_2;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.Article;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.network.UiUtils;

public final class ProgramDetailsPresenter extends a_2 {


    @Override
    protected final void a(b_2 viewHolder, Object item) {
        Article article = (Article) item;
        // A null article sets nothing. The title and description are stripped of HTML, but the
        // date is shown as given.
        if (article != null) {
            viewHolder.a().setText(UiUtils.stripHtml(article.getTitle()));
            viewHolder.a().setMaxLines(3);
            viewHolder.b().setText(article.getDate());
            viewHolder.c().setText(UiUtils.stripHtml(article.getDescription()));
            viewHolder.c().setMaxLines(4);
            viewHolder.a().setTypeface(TvApplication.getTypeface(1));
            viewHolder.c().setTypeface(TvApplication.getTypeface(0));
            viewHolder.b().setTypeface(TvApplication.getTypeface(0));

            // Smaller title and body text on the compact layout.
            if (FeatureFlags.compactLayout) {
                viewHolder.a().setTextSize(17);
                viewHolder.c().setTextSize(13);
            } else {
                viewHolder.c().setTextSize(20);
            }
        }
    }
}
