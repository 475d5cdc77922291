/*
 * Lists the user's history entries in a single-column grid, with one presenter for ContentItem
 * entries and another for ContentRecord entries. onCreate builds the grid and adapter and loads
 * the list through HistoryApi with a NotificationsListCallback. Selecting a card remembers its
 * card view and record, and the play and delete buttons then act on that remembered record: play
 * opens the right player or details screen for its type, and delete asks HistoryApi to remove it.
 * A successful delete empties the grid and reloads the list.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.YoutubePlayerActivity;
import ge.myvideo.tv.Leanback.presenters.MovieNotificationPresenter;
import ge.myvideo.tv.Leanback.presenters.VideoNotificationPresenter;
import ge.myvideo.tv.Leanback.views.NotificationActionListener;
import ge.myvideo.tv.Leanback.views.VideoNotificationCardView;
import ge.myvideo.tv.library.api.DeleteCallback;
import ge.myvideo.tv.library.api.HistoryApi;
import ge.myvideo.tv.library.api.ProgramInfoLoader;
import ge.myvideo.tv.library.model2.ContentItem;
import ge.myvideo.tv.library.model2.ContentRecord;

public class NotificationsFragment extends VerticalGridFragment implements androidx.leanback.widget.OnItemViewSelectedListener,
        NotificationActionListener, DeleteCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(0);
        gridPresenter.setNumberOfColumns(1);
        setGridPresenter(gridPresenter);

        androidx.leanback.widget.ClassPresenterSelector selector = new androidx.leanback.widget.ClassPresenterSelector();
        selector.addClassPresenter(ContentItem.class, new MovieNotificationPresenter(this));
        selector.addClassPresenter(ContentRecord.class, new VideoNotificationPresenter(this));
        cardAdapter = new androidx.leanback.widget.ArrayObjectAdapter(selector);

        setAdapter(cardAdapter);
        setOnItemViewSelectedListener(new NotificationsSelectionListener(this));
        setOnItemViewClickedListener(new NotificationsClickListener(this));
        // Set last, so this fragment rather than NotificationsSelectionListener receives selection
        // events.
        setOnItemViewSelectedListener(this);
        loadNotifications();
    }

    private void loadNotifications() {
        HistoryApi.getUserHistory(new NotificationsListCallback(this));
    }

    /**
     * The card currently highlighted; its buttons are reset when another card is selected. It is
     * null until the first selection, so showCard and hideCard must not run before one happens.
     */
    VideoNotificationCardView cardView;
    ContentRecord selectedItem;
    androidx.leanback.widget.ArrayObjectAdapter cardAdapter;

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (cardView != null) {
            cardView.resetButtons();
        }
        // An empty grid (before the list arrives, or while it reloads after a delete) selects none.
        if (viewHolder == null) return;
        // Every selected card is treated as a VideoNotificationCardView, and its item as a
        // ContentRecord.
        cardView = (VideoNotificationCardView) viewHolder.view;
        cardView.selectPlayButton();
        selectedItem = (ContentRecord) item;
    }

    public final void showCard() {
        cardView.selectPlayButton();
    }

    public final void hideCard() {
        cardView.selectDeleteButton();
    }

    @Override
    public final void onPlayClicked() {
        if (selectedItem != null) {
            ContentRecord record = selectedItem;
            // "empty" marks a field that was not resolved, and nothing is opened unless both type
            // and id were set.
            String type = "empty",
                    id = "empty",
                    parentId = "empty";
            if (record instanceof ContentItem) {
                type = ((ContentItem) record).getType();
                id = ((ContentItem) record).getContentId();
                parentId = ((ContentItem) record).getParentId();
            }
            // record is non-null here, so this check always passes and its type and id are the
            // ones used; parentId is filled only in the ContentItem branch above.
            if (record instanceof ContentRecord) {
                type = record.getType();
                id = record.getContentId();
            }
            if (!type.equals("empty") && !id.equals("empty")) {
                // Any type other than the three listed is ignored.
                switch (type) {
                    case "mv_video":
                        ProgramInfoLoader.fetchProgramInfo(id, new NotificationsVideoCallback(this));
                        break;
                    case "yt_video":
                        YoutubePlayerActivity.start(getActivity(), id);
                        break;
                    case "mv_movie":
                        MovieDetailsActivity.startWithVideo(getActivity(), parentId, id);
                        break;
                }
            }
        }
    }

    @Override
    public final void onDeleteClicked() {
        if (selectedItem != null) {
            ContentRecord record = selectedItem;
            String id = "empty";
            // This check always passes for a non-null record; the ContentItem check below then
            // replaces the id when the record is a ContentItem.
            if (record instanceof ContentRecord) {
                id = ((ContentRecord) record).getContentId();
            }
            if (record instanceof ContentItem) {
                id = ((ContentItem) record).getContentId();
            }
            if (!id.equals("empty")) {
                // This fragment is the DeleteCallback, so the outcome arrives in onDeleted.
                HistoryApi.deleteFromHistory(id, this);
            }
        }
    }

    @Override
    public final void onDeleted(boolean result) {
        // A failed delete leaves the list as it is.
        if (result) {
            // The grid is emptied before the reload so the removed entry is not shown while the
            // new list loads.
            cardAdapter.clear();
            cardAdapter.notifyArrayItemRangeChanged(0, 0);
            loadNotifications();
        }
    }

}
