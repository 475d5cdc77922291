/*
 * Shows a browse screen of news rows. onActivityCreated sets the title, colors and presenters,
 * plus a badge chosen by FeatureFlags.FLAG_ONE, then builds the rows by requesting the section
 * list with a NewsSectionsCallback. Clicking an Article opens NewsGeActivity with the article
 * serialized to JSON under the "news" extra, which NewsGeFragment parses back. Near-end events on
 * a paging row request that row's follow URL while headersHidden is clear.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SinglePresenterSelector;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.NewsGeActivity;
import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.presenters.NewsCardPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderLargePresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.model2.Article;
import ge.myvideo.tv.library.network.ApiRequester;
import ge.myvideo.tv.library.core.TvApplication;

public class NewsBrowserFragment extends BaseBrowseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        title = getString(R.string.videos);
        progressColor = getResources().getColor(R.color.transparent_color);
        headerState = 1;
        brandColor = getResources().getColor(R.color.text_red);
        adapter = new SinglePresenterSelector(new RowHeaderLargePresenter());
        itemPresenter = new NewsCardPresenter();
        searchClickListener = null;
        if (FeatureFlags.FLAG_ONE) {
            setBadgeDrawable(getResources().getDrawable(R.drawable.trendbadge));
        } else {
            setBadgeDrawable(getResources().getDrawable(R.drawable.newsgebadge));
        }
        searchEnabled = true;

        setupBrowse();
        setupRows();
    }

    @Override
    public final void setupRows() {
        super.setupRows();
        // The loading state is shown before the section request goes out.
        showLoading();
        ApiRequester.request(TvApplication.getUrl(37), 2, 3600, new NewsSectionsCallback(this));
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Article) {
            Article news = (Article) item;
            Intent i = new Intent(getActivity(), NewsGeActivity.class);
            // The extra is a JSON string, so the receiving screen must parse it back with
            // Article.fromJson.
            i.putExtra("news", Article.toJson(news).toString());
            getActivity().startActivity(i);
        }
    }

    @Override
    public final void onNearEnd(FollowPageRow row) {
        // headersHidden is set before the request, so later near-end events are ignored; nothing
        // in this class clears it.
        if (!headersHidden) {
            headersHidden = true;
            ApiRequester.request(row.followUrl, 2, 3600, new NewsPageLoadCallback(this, row));
        }
    }

}
