package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import android.support.v17.leanback.app.DetailsFragment;

import az.myvideo.tv.R;

import com.bumptech.glide.f_2;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.presenters.DetailsOverviewPresenter;
import ge.myvideo.tv.Leanback.presenters.MediaCardPresenter;
import ge.myvideo.tv.Leanback.presenters.ProgramDetailsPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.SeasonPresenter;
import ge.myvideo.tv.Leanback.presenters.TextWithTitlePresenter;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model2.Article;
import ge.myvideo.tv.library.model2.MediaPhoto;
import ge.myvideo.tv.library.model2.MediaVideo;
import ge.myvideo.tv.library.network.ApiRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details screen for one article, passed as JSON in the "news" intent extra.
 */
public class NewsGeFragment extends DetailsFragment {

    Article news;

    /** Adds a row of photo items parsed from the given media array. */
    void addPhotoRow(String title, JSONArray items) {
        android.support.v17.leanback.widget.i rowAdapter =
                new android.support.v17.leanback.widget.i(new MediaCardPresenter());
        // An item that fails to parse is logged and skipped, and the rest are still added. A
        // missing key becomes "" through optString. news must already be set.
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                rowAdapter.b(new MediaPhoto(item.optString("media_file"), item.optString("media_screen")));
                news.addPhotoScreen(item.optString("media_screen"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The row is appended at the end of rowsAdapter, even for an empty array (header only, no
        // items).
        android.support.v17.leanback.widget.be header = new android.support.v17.leanback.widget.be(title);
        rowsAdapter.b(new android.support.v17.leanback.widget.bo(header, rowAdapter));
    }

    /** Adds a row of video items parsed from the given media array. */
    void addVideoRow(String title, JSONArray items) {
        android.support.v17.leanback.widget.i rowAdapter =
                new android.support.v17.leanback.widget.i(new MediaCardPresenter());
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                rowAdapter.b(new MediaVideo(item.optString("media_file"), item.optString("media_screen")));
                news.addVideoScreen(item.optString("media_screen"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        android.support.v17.leanback.widget.be header = new android.support.v17.leanback.widget.be(title);
        rowsAdapter.b(new android.support.v17.leanback.widget.bo(header, rowAdapter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If parsing fails, news stays null and the news.getMediaUrl() call below throws.
        try {
            JSONObject object = new JSONObject(getActivity().getIntent().getStringExtra("news"));
            news = Article.fromJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DetailsOverviewPresenter presenter = new DetailsOverviewPresenter(new ProgramDetailsPresenter());
        presenter.setActionListener(new NewsGeActionListener(this));
        presenter.setCustomColor(getResources().getColor(R.color.detail_background));
        presenter.setLargeHeight();
        // Maps each row class to its presenter: the overview row, list rows with headers, plain
        // strings, and MovieVideo.
        android.support.v17.leanback.widget.v selector = new android.support.v17.leanback.widget.v();
        selector.a(android.support.v17.leanback.widget.ai.class, presenter);
        android.support.v17.leanback.widget.bp sectionPresenter = new android.support.v17.leanback.widget.bp();
        sectionPresenter.a(new RowHeaderPresenter());
        selector.a(android.support.v17.leanback.widget.bo.class, sectionPresenter);
        selector.a(String.class, new TextWithTitlePresenter());
        selector.a(MovieVideo.class, new SeasonPresenter());
        rowsAdapter = new android.support.v17.leanback.widget.i(selector);
        // The overview row is added first, so it sits at the top. Media rows are appended after it
        // as they arrive.
        overviewRow = new android.support.v17.leanback.widget.ai(news);
        overviewRow.a(getResources().getDrawable(R.drawable.placeholder_square));
        overviewRow.a(new android.support.v17.leanback.widget.d(777L, getActivity().getString(R.string.readmore), "",
                getResources().getDrawable(R.drawable.ic_clock)));
        rowsAdapter.b(overviewRow);
        // Notifies only the overview row's own position, one item long.
        rowsAdapter.a(rowsAdapter.a(overviewRow), 1);
        a(rowsAdapter);
        a(new NewsGeItemClickListener(this));
        // The request URL is the media URL with "?" appended. NewsGeSectionsCallback receives the
        // response.
        ApiRequester.request(news.getMediaUrl() + "?", 2, 3600, new NewsGeSectionsCallback(this));
        // Width and height are both 240 before scaling, so the cover target is square, like the
        // placeholder.
        int width = ScaleUtils.scale(getActivity().getApplicationContext(), 240),
                height = ScaleUtils.scale(getActivity().getApplicationContext(), 240);
        f_2.a(getActivity()).a(news.getCoverUrl()).b().a(R.drawable.placeholder_square)
                .b(R.drawable.placeholder_square).a(new NewsGeCardImageTarget(this, width, height));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Both fields are assigned in onCreate before any row is added.
     */
    android.support.v17.leanback.widget.i rowsAdapter;
    android.support.v17.leanback.widget.ai overviewRow;
}
