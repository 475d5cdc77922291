/*
 * Shows the details of one news article. onCreate parses the Article from the intent's "news"
 * extra and builds a rows adapter whose presenter selector covers the overview row, list rows,
 * strings and MovieVideo items. It then adds the overview row with a read-more action, requests
 * the article's media URL with a NewsGeSectionsCallback, and loads the cover image through Glide
 * into a NewsGeCardImageTarget. addPhotoRow and addVideoRow turn a media JSON array into a list
 * row of image cards and record each screen URL on the article, so both need the news and
 * rowsAdapter set up in onCreate.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.app.DetailsFragment;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.presenters.DetailsOverviewPresenter;
import ge.myvideo.tv.Leanback.presenters.ImageCardPresenter;
import ge.myvideo.tv.Leanback.presenters.ProgramDetailsPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.SeasonPresenter;
import ge.myvideo.tv.Leanback.presenters.TextWithTitlePresenter;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model2.Article;
import ge.myvideo.tv.library.model2.KeyValuePair;
import ge.myvideo.tv.library.model2.LabelPair;
import ge.myvideo.tv.library.network.ApiRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsGeFragment extends DetailsFragment {

    Article news;

    /** Adds a row of photo items parsed from the given media array. */
    void addPhotoRow(String title, JSONArray items) {
        androidx.leanback.widget.ArrayObjectAdapter rowAdapter =
                new androidx.leanback.widget.ArrayObjectAdapter(new ImageCardPresenter());
        // An entry that is not a JSON object is logged and skipped. Missing fields become empty
        // strings through optString, so the loop always runs to the end.
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                // Photo items are stored as a LabelPair of file and screen URLs, unlike the
                // KeyValuePair used for videos.
                rowAdapter.add(new LabelPair(item.optString("media_file"), item.optString("media_screen")));
                news.addImage(item.optString("media_screen"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        androidx.leanback.widget.HeaderItem header = new androidx.leanback.widget.HeaderItem(title);
        // Rows are appended after whatever rowsAdapter already holds, so the overview row added in
        // onCreate stays first.
        rowsAdapter.add(new androidx.leanback.widget.ListRow(header, rowAdapter));
    }

    /** Adds a row of video items parsed from the given media array. */
    void addVideoRow(String title, JSONArray items) {
        androidx.leanback.widget.ArrayObjectAdapter rowAdapter =
                new androidx.leanback.widget.ArrayObjectAdapter(new ImageCardPresenter());
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                rowAdapter.add(new KeyValuePair(item.optString("media_file"), item.optString("media_screen")));
                news.addVideo(item.optString("media_screen"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        androidx.leanback.widget.HeaderItem header = new androidx.leanback.widget.HeaderItem(title);
        rowsAdapter.add(new androidx.leanback.widget.ListRow(header, rowAdapter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // news is dereferenced below, so the extra must hold valid article JSON.
            JSONObject object = new JSONObject(getActivity().getIntent().getStringExtra("news"));
            news = Article.fromJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DetailsOverviewPresenter presenter = new DetailsOverviewPresenter(new ProgramDetailsPresenter());
        presenter.setActionListener(new NewsGeActionListener(this));
        presenter.setCustomColor(getResources().getColor(R.color.detail_background));
        presenter.setLargeHeight();
        androidx.leanback.widget.ClassPresenterSelector selector = new androidx.leanback.widget.ClassPresenterSelector();
        // Each row or item class is mapped to its own presenter.
        selector.addClassPresenter(androidx.leanback.widget.DetailsOverviewRow.class, presenter);
        androidx.leanback.widget.ListRowPresenter sectionPresenter = new androidx.leanback.widget.ListRowPresenter();
        sectionPresenter.setHeaderPresenter(new RowHeaderPresenter());
        selector.addClassPresenter(androidx.leanback.widget.ListRow.class, sectionPresenter);
        selector.addClassPresenter(String.class, new TextWithTitlePresenter());
        selector.addClassPresenter(MovieVideo.class, new SeasonPresenter());
        rowsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(selector);
        overviewRow = new androidx.leanback.widget.DetailsOverviewRow(news);
        overviewRow.setImageDrawable(getResources().getDrawable(R.drawable.placeholder_square));
        overviewRow.addAction(new androidx.leanback.widget.Action(777L, getActivity().getString(R.string.readmore), "",
                getResources().getDrawable(R.drawable.ic_clock)));
        rowsAdapter.add(overviewRow);
        rowsAdapter.notifyArrayItemRangeChanged(rowsAdapter.indexOf(overviewRow), 1);
        setAdapter(rowsAdapter);
        setOnItemViewClickedListener(new NewsGeItemClickListener(this, (byte) 0));
        // A trailing "?" is added to the media URL before it is requested.
        ApiRequester.request(news.getMediaUrl() + "?", 2, 3600, new NewsGeSectionsCallback(this));
        // Width and height both scale 240 for the current screen, which gives a square target to
        // match the square placeholder.
        int width = ScaleUtils.scale(getActivity().getApplicationContext(), 240),
                height = ScaleUtils.scale(getActivity().getApplicationContext(), 240);
        Glide.with(getActivity()).load(news.getCoverUrl()).fitCenter().placeholder(R.drawable.placeholder_square)
                .error(R.drawable.placeholder_square).into(new NewsGeCardImageTarget(this, width, height));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    androidx.leanback.widget.ArrayObjectAdapter rowsAdapter;
    androidx.leanback.widget.DetailsOverviewRow overviewRow;
}
