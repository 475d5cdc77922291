/*
 * Shows a radio browser with a first row of genre labels and, below it, one single-card row per
 * station, and plays the chosen station through a MediaPlayer. Clicking a genre asks RadioClient
 * for a station list. That list comes back through onStations, which replaces every row after the
 * first. Clicking a station marks its card with progress 1, resets the previously marked card to 0
 * and calls playStation. playStation shows the station's data on the hosting activity and hands
 * stream resolution to RadioClient.resolvePlaylist. The fields currentStation and stationRow track
 * which card is playing and which adapter holds it, so that single card can be redrawn when its
 * progress changes.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.view.View;

import az.myvideo.tv.R;

import com.alertdialogpro.AlertDialogPro;

import ge.myvideo.tv.Leanback.activities.RadioStationsBrowserActivity;
import ge.myvideo.tv.Leanback.presenters.GenrePresenter;
import ge.myvideo.tv.Leanback.presenters.HiddenHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.StationPresenter;
import ge.myvideo.tv.Leanback.presenters.TextPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.model2.PlaybackState;
import ge.myvideo.tv.library.model2.TextHolder;
import ge.myvideo.tv.library.model2.VideoMeta;
import ge.myvideo.tv.library.radio.RadioClient;
import ge.myvideo.tv.library.radio.StationsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads a grid of radio stations.
 */
public class RadioStationsBrowserFragment extends BaseBrowseFragment implements StationsCallback {

    /**
     * Started by startCountDownTimer and kept so that a station click or onDetach can cancel it.
     */
    public CountDownTimer sleepTimer;

    SearchOrbView orbView;
    View containerDock;
    /**
     * Adapter of the one-card row that holds currentStation; notifyArrayItemRangeChanged on it at
     * currentStation's index redraws only that card.
     */
    androidx.leanback.widget.ArrayObjectAdapter stationRow;

    /**
     * A new player is made in each playStation call; onItemClicked releases the previous one
     * before a different station starts, and onDetach releases the last one.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Set only by togglePlayback; requestStationUpdateIfPlaying asks for the current track only
     * while it is true.
     */
    boolean isPlaying = false;

    /**
     * Number of the station last passed to playStation, sent as the id to
     * RadioClient.getCurrentTrack.
     */
    int stationId;
    int playbackState = 0;
    /**
     * Null until the first station click. onStations swaps it for the object with the same title
     * in a freshly loaded list, so the progress mark survives a reload.
     */
    PlaybackState currentStation = null;
    /**
     * Installed on the browse frame in onViewCreated to steer focus searches.
     */
    private final androidx.leanback.widget.BrowseFrameLayout.OnFocusSearchListener rowSelectedListener = new RadioStationsFocusFinder(this);


    // Helpers used by the fragment's callbacks.
    static void playInBackground(RadioStationsBrowserFragment fragment, PlaybackState station) {
        // Passes background as true, which playStation forwards to both RadioStreamPreparer and
        // resolvePlaylist.
        fragment.playStation(station, true);
    }

    static void updateCurrentStationStatus(RadioStationsBrowserFragment fragment) {
        // Progress 2 follows the 1 set on click; this needs currentStation and stationRow, which
        // are first set by a station click.
        fragment.currentStation.setProgress(2);
        fragment.stationRow.notifyArrayItemRangeChanged(fragment.stationRow.indexOf(fragment.currentStation), 1);
    }

    static void requestStationUpdateIfPlaying(RadioStationsBrowserFragment fragment) {
        if (fragment.isPlaying) {
            // Sends the stationId of the last played station.
            RadioClient.getCurrentTrack(new RadioStationItemListener(fragment), fragment.stationId);
        }
    }

    static void startCountDownTimer(RadioStationsBrowserFragment fragment) {
        // The running timer is stored in sleepTimer so a later station click or onDetach can
        // cancel it.
        fragment.sleepTimer = new RadioRetryTimer(fragment).start();
    }


    // androidx leanback makes the rows fragment in onCreateView only when the headers are already
    // disabled there (headerState 3 below comes too late for it), so they are disabled before the view.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadersState(3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These fields are read by setupBrowse and setupRows, so they are assigned before the two
        // calls below.
        title = getString(R.string.radio);
        progressColor = getResources().getColor(R.color.transparent_color);
        headerState = 3;
        brandColor = getResources().getColor(R.color.text_red);
        // Must be a ClassPresenterSelector, because setupBrowse casts adapter to that type.
        adapter = new androidx.leanback.widget.ClassPresenterSelector();
        itemPresenter = new TextPresenter();
        searchClickListener = new RadioCloseClickListener(this);
        searchEnabled = true;

        setupBrowse();
        setupRows();
    }


    @Override
    public final void setupBrowse() {
        super.setupBrowse();
        // Zoom factor 0 keeps cards from growing on focus.
        rowPresenter = new androidx.leanback.widget.ListRowPresenter(0);
        // Row titles are hidden; the selector then maps PlaybackState items to StationPresenter
        // cards and String items to the TextPresenter set in onActivityCreated.
        rowPresenter.setHeaderPresenter(new HiddenHeaderPresenter());
        ((androidx.leanback.widget.ClassPresenterSelector) adapter).addClassPresenter(PlaybackState.class, new StationPresenter());
        ((androidx.leanback.widget.ClassPresenterSelector) adapter).addClassPresenter(String.class, itemPresenter);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the title orb's icon with the home launcher icon.
        orbView = (SearchOrbView) view.findViewById(R.id.title_orb);
        Drawable icon = view.getResources().getDrawable(R.drawable.ic_home_launcher);
        orbView.setOrbIcon(icon);
        view.findViewById(R.id.browse_title_group);
        BrowseFrameLayout browseFrameLayout = (BrowseFrameLayout) view.findViewById(R.id.browse_frame);
        view.findViewById(R.id.browse_headers_dock);
        containerDock = view.findViewById(R.id.browse_container_dock);
        // Focus searches inside the browse frame go to RadioStationsFocusFinder.
        browseFrameLayout.setOnFocusSearchListener(rowSelectedListener);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Both are freed here so neither the player nor the timer outlives the fragment.
        if (mediaPlayer != null) mediaPlayer.release();
        if (sleepTimer != null) sleepTimer.cancel();
    }


    @Override
    public final void setupRows() {
        super.setupRows();

        showLoading();
        // Each of these names is also sent verbatim to RadioClient.getStationsByGenre when its
        // card is clicked.
        List<String> genres = new ArrayList<>(Arrays.asList("Alternative",
                "Blues",
                "Classical",
                "Country",
                "Decades",
                "Easy Listening",
                "Electronic",
                "Folk",
                "Inspirational",
                "International",
                "Jazz",
                "Latin",
                "Metal",
                "Misc",
                "New Age",
                "Pop",
                "Public Radio",
                "R&B and Urban",
                "Rap",
                "Reggae",
                "Rock",
                "Seasonal and Holiday",
                "Soundtracks",
                "Talk",
                "Themes"));

        // The 25 genres become 26 labels with "TOP Stations" at index 0. When
        // FeatureFlags.FLAG_ONE is false, the Georgian label goes in at index 1, making 27. Both
        // labels must match the case strings in onItemClicked.
        genres.add(0, "TOP Stations");
        if (!FeatureFlags.FLAG_ONE) genres.add(1, "ქართული");
        androidx.leanback.widget.ArrayObjectAdapter adapterCategories =
                new androidx.leanback.widget.ArrayObjectAdapter(new GenrePresenter());
        for (int i = 0; i < genres.size(); i++) {
            adapterCategories.add(new TextHolder(genres.get(i)));
        }
        // The genre row always sits at index 0; onStations keeps it and rebuilds rows from index
        // 1.
        rowsAdapter.add(0, new androidx.leanback.widget.ListRow(
                new androidx.leanback.widget.HeaderItem(""), adapterCategories));

        setAdapter(rowsAdapter);
        // The indicator hides once the genre row is in place; loadStations then shows it again
        // until the top stations arrive in onStations.
        hideLoading();

        loadStations();
    }


    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, final Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        this.playbackState = 0;

        if (item instanceof TextHolder) {
            TextHolder textHolder = (TextHolder) item;
            rowsAdapter.getId(getAdapter().size() - 1);
            String genre = textHolder.getText();
            // These labels must equal the strings added in setupRows; any other label is treated
            // as a genre name.
            switch (genre) {
                case "TOP Stations":
                    loadStations();
                    break;
                case "ქართული":
                    showLoading();
                    // The stations come back through onStations via the StationsCallback
                    // interface.
                    RadioClient.getGeorgianStations(this);
                    break;
                default:
                    showLoading();
                    RadioClient.getStationsByGenre(genre, this);
                    break;
            }
        } else if (item instanceof PlaybackState) {
            // A running timer is stopped before another station starts.
            if (sleepTimer != null) {
                sleepTimer.cancel();
            }

            PlaybackState station = (PlaybackState) item;
            androidx.leanback.widget.ListRow listRow = (androidx.leanback.widget.ListRow) row;

            // At this point stationRow still points to the old card's adapter, so the redraw
            // reaches the card being unmarked before it is replaced.
            if (currentStation != null) {
                currentStation.setProgress(0);
                if (mediaPlayer != null) mediaPlayer.release();
                stationRow.notifyArrayItemRangeChanged(stationRow.indexOf(currentStation), 1);
            }
            // Each station has its own row, so this adapter holds just the clicked card.
            stationRow = (androidx.leanback.widget.ArrayObjectAdapter) listRow.getAdapter();
            currentStation = station;
            new StringBuilder("onPlay trackPlaybackStatus = ").append(currentStation.getNumber());
            // Progress 1 marks the selected card; updateCurrentStationStatus later moves it to 2.
            currentStation.setProgress(1);
            stationRow.notifyArrayItemRangeChanged(stationRow.indexOf(currentStation), 1);
            playStation(station, false);
        }
    }


    final void playStation(PlaybackState station, boolean background) {
        stationId = station.getNumber();
        mediaPlayer = new MediaPlayer();
        RadioStationsBrowserActivity activity = (RadioStationsBrowserActivity) getActivity();
        if (activity != null) {
            VideoMeta meta = new VideoMeta();
            meta.setSubtitle("");
            meta.setDescription(station.getUrl());
            meta.setThumbnailUrl(station.getTitle());
            // The VideoMeta fields carry station data under other names: URL as description, title
            // as thumbnail URL, and language parsed as duration. Integer.valueOf throws
            // NumberFormatException when getLanguage() is not a decimal integer.
            meta.setDuration(Integer.valueOf(station.getLanguage()).intValue());
            // getCount() holds the bitrate, which showStation reads as the position.
            meta.setPosition(station.getCount());
            activity.showStation(meta);
        }
        // Resolution runs in RadioClient; RadioStreamPreparer receives the result along with the
        // station and the background flag.
        RadioClient.resolvePlaylist(new RadioStreamPreparer(this, background, station), station, background);
    }


    public final void showError() {
        // A single-button dialog whose button is handled by DismissDialogListener.
        new AlertDialogPro.Builder(getActivity())
                .setTitle(R.string.error_radio)
                .setPositiveButton(getString(R.string.yes), new DismissDialogListener(this))
                .show();
    }


    public final void togglePlayback() {
        // Requires a player made by playStation. isPlaying is kept in step with the pause or start
        // chosen here.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlaying = false;
        } else {
            mediaPlayer.start();
            isPlaying = true;
        }
    }


    @Override
    public final void onStations(List<PlaybackState> stations) {

        // Row 0 holds the genres; every later row belongs to the previous station list and is
        // removed.
        if (rowsAdapter.size() > 1) {
            rowsAdapter.removeItems(1, rowsAdapter.size() - 1);
        }
        for (int i = 0; i < stations.size(); i++) {
            androidx.leanback.widget.ArrayObjectAdapter listRowAdapter =
                    new androidx.leanback.widget.ArrayObjectAdapter(new StationPresenter());
            PlaybackState itemStation = stations.get(i);
            if (currentStation != null) {
                // Matching is by title, and a match takes over the old progress while stationRow
                // moves to the new adapter. For example, if station "A" was playing with progress
                // 1 and arrives at i = 2, its card shows progress 1 and the tracked row is index
                // 3.
                if (currentStation.getTitle().equals(itemStation.getTitle())) {
                    itemStation.setProgress(currentStation.getProgress());
                    currentStation = itemStation;
                    stationRow = listRowAdapter;
                } else {
                    new StringBuilder("trackPlaybackStatus temp.getStationName() = ").append(currentStation.getTitle())
                            .append("; itemStation.getStationName() = ").append(itemStation.getTitle());
                }
            }
            // One card per row, placed at row index i + 1 after the genre row.
            listRowAdapter.add(itemStation);
            rowsAdapter.add(i + 1, new androidx.leanback.widget.ListRow(
                    new androidx.leanback.widget.HeaderItem(""), listRowAdapter));
        }
        rowsAdapter.notifyArrayItemRangeChanged(1, stations.size());
        hideLoading();
    }


    public final void loadStations() {
        showLoading();
        // The list arrives in onStations, which hides the loading indicator.
        RadioClient.getTopStations(this);
    }
}
