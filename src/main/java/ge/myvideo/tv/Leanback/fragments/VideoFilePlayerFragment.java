/*
 * Plays a local file whose path and name come from the launching intent's file_path and file_name
 * extras. onCreate builds the controls and enables fading, with VideoFilePlaybackCallback told
 * when a fade ends. It then posts VideoFilePlayerDelayRunner to the UI thread.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.graphics.Color;
import android.os.Bundle;

/**
 * Video playback fragment.
 */
public class VideoFilePlayerFragment extends BasePlayerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streamUrl = getActivity().getIntent().getStringExtra("file_path");
        String name = getActivity().getIntent().getStringExtra("file_name");
        // position receives a color value parsed from a hex string.
        position = Color.parseColor("#3a3a3a");
        rowItem = name;

        // Actions are set up before the controls row that uses them.
        setupActions();
        setupControlsRow();
        addSecondaryActions();
        tickle();
        setFadingEnabled(true);

        VideoFilePlaybackCallback callback = new VideoFilePlaybackCallback(this);
        setFadeCompleteListener(callback);
        getActivity().runOnUiThread(new VideoFilePlayerDelayRunner(this));
    }


    @Override
    public final void setupControlsRow() {
        super.setupControlsRow();
        // The five primary actions appear in this order, from left to right.
        primaryActionsAdapter.add(rewind30Action);
        primaryActionsAdapter.add(rewindAction);
        primaryActionsAdapter.add(playAction);
        primaryActionsAdapter.add(fastForwardAction);
        primaryActionsAdapter.add(fastForward30Action);
    }
}
