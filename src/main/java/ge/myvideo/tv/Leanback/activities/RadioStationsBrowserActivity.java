/*
 * Hosts the radio station browser next to a player panel that shows whichever station is passed to
 * showStation. onCreate looks up the panel's views and the embedded RadioStationsBrowserFragment.
 * onPause and onDestroy release that fragment's media player and cancel its sleep timer. Remote
 * input goes through a RadioStationsListener built with this activity, and the buffering callbacks
 * show or hide the inherited loading view.
 */
package ge.myvideo.tv.Leanback.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.fragments.RadioStationsBrowserFragment;
import ge.myvideo.tv.library.CircleCropTransform;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoMeta;

public class RadioStationsBrowserActivity extends BaseBrowserActivity {
    ImageView artistImage;
    RadioStationsBrowserFragment browserFragment;
    int position = 0;
    View radioPlayer;
    TextView artistName;
    TextView stationGenre;
    TextView stationListeners;
    TextView stationTitle;
    TextView stationBitrate;
    ImageView listenersIcon;
    ImageView bitrateIcon;

    /**
     * Only sets inherited configuration: the internet check flag, the layout resource and the
     * screen name.
     */
    public RadioStationsBrowserActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_radio_stations_browser;
        screenName = "Radio Browser Page";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artistImage = (ImageView) findViewById(R.id.artistImage);
        radioPlayer = findViewById(R.id.radio_player);
        artistName = (TextView) findViewById(R.id.player_artistName);
        stationGenre = (TextView) findViewById(R.id.player_stationGenre);
        stationListeners = (TextView) findViewById(R.id.player_stationListeners);
        stationBitrate = (TextView) findViewById(R.id.player_stationBitrate);
        stationTitle = (TextView) findViewById(R.id.player_stationTitle);
        listenersIcon = (ImageView) findViewById(R.id.listeners);
        bitrateIcon = (ImageView) findViewById(R.id.bitrate);
        // The fragment must be declared in the layout with this id, because onPause and onDestroy
        // dereference browserFragment directly.
        browserFragment = (RadioStationsBrowserFragment) getFragmentManager().findFragmentById(R.id.radio_browse_Fragment);
        remoteListener = new RadioStationsListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player reference is not cleared after release, so onDestroy reaches the same null
        // check with the same object.
        if (browserFragment.mediaPlayer != null)
            browserFragment.mediaPlayer.release();
        if (browserFragment.sleepTimer != null)
            browserFragment.sleepTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (browserFragment.mediaPlayer != null)
            browserFragment.mediaPlayer.release();
        if (browserFragment.sleepTimer != null)
            browserFragment.sleepTimer.cancel();
    }

    @Override
    public final void beginBuffering() {
        super.beginBuffering();
        // loadingView is inherited and may be null, so it is checked before it is made visible;
        // finishBuffering hides it the same way.
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void finishBuffering() {
        super.finishBuffering();
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    /**
     * Station data travels in VideoMeta fields: the title is the artist image URL, the subtitle is
     * the artist, the thumbnail URL is the station title, the description is the genre, the
     * duration is the listener count and the position is the bitrate.
     */
    public final void showStation(VideoMeta video) {
        // The player is always shown; the hide branch is never taken.
        if ("show".equals("hide")) {
            radioPlayer.setVisibility(View.INVISIBLE);
        } else if (radioPlayer.getVisibility() != View.VISIBLE)
            radioPlayer.setVisibility(View.VISIBLE);
        // Glide loads the image URL carried in the title field into artistImage and crops it to a
        // circle. The red placeholder is shown both while loading and when the load fails.
        Glide.with(this)
                .load(video.getTitle())
                .placeholder(R.drawable.radio_red_placeholder)
                .error(R.drawable.radio_red_placeholder)
                .transform(new CircleCropTransform(TvApplication.getAppContext()))
                .into(artistImage);
        artistName.setText(video.getSubtitle());
        stationTitle.setText(video.getThumbnailUrl());
        stationGenre.setText(video.getDescription());
        // A listener count of 0 hides both the count and its icon. INVISIBLE keeps their space in
        // the layout, so nothing shifts. A count of 125 shows "125" beside the icon.
        if (video.getDuration() == 0) {
            stationListeners.setVisibility(View.INVISIBLE);
            listenersIcon.setVisibility(View.INVISIBLE);
        } else {
            listenersIcon.setVisibility(View.VISIBLE);
            stationListeners.setVisibility(View.VISIBLE);
            stationListeners.setText(String.valueOf(video.getDuration()));
        }
        // Bitrate follows the same rule and is read from the position field: 0 hides the text and
        // the icon, and 128 shows "128".
        if (video.getPosition() == 0) {
            stationBitrate.setVisibility(View.INVISIBLE);
            bitrateIcon.setVisibility(View.INVISIBLE);
        } else {
            bitrateIcon.setVisibility(View.VISIBLE);
            stationBitrate.setVisibility(View.VISIBLE);
            stationBitrate.setText(String.valueOf(video.getPosition()));
        }
    }
}
