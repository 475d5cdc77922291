/*
 * Plays one movie video on a leanback playback screen. onCreate builds the MovieVideo from the
 * activity's intent in one of three ways: from a direct title and URL, from a serialized video, or
 * by searching the movie's video list for a language entry that matches the selected video id. It
 * then sets up fading, actions and item clicks. setupActions builds the controls row and the
 * language actions, and it either fetches the stream URL for selectedVideoId or, when the video id
 * is 0, posts a delayed runnable. Choosing a different language refetches the URL and moves the
 * check mark, while start and pause switch the activity's logging on and off.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.OnActionClickedListener;

import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;
import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.Leanback.CustomClasses.CustomAction2;
import ge.myvideo.tv.Leanback.CustomClasses.DrawerAction;
import ge.myvideo.tv.library.api.MediaLoader;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.model.VideoLanguage;

import org.json.JSONException;
import org.json.JSONObject;

public class MoviePlayerFragment extends BasePlayerFragment implements OnActionClickedListener {

    boolean autoPlay = true;
    /**
     * True when the intent carried a direct video_url rather than a movie to pick a video from.
     */
    boolean isDirectVideo;

    @Override
    public final BasePlayerActivity getPlayerActivity() {
        return (MoviePlayerActivityPrototype) getActivity();
    }

    MovieVideo video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = Color.parseColor("#3a3a3a");
        Intent i = getActivity().getIntent();
        if (i != null) {
            // A direct URL skips the movie lookup; the title doubles as the description, and the
            // URL is also kept as streamUrl.
            if (i.hasExtra("video_url")) {
                video = new MovieVideo(i.getStringExtra("video_title"));
                video.setDescription(video.getTitle());
                video.initDefaults();
                streamUrl = i.getStringExtra("video_url");
                video.setUrl(streamUrl);
                isDirectVideo = true;
            } else {
                // selectedVideoId is set only in this branch, so a direct video leaves it null.
                selectedVideoId = i.getStringExtra("movie_video_id");
                Movie movie = Movie.fromJsonString(i.getStringExtra("movie_json"));
                if (i.hasExtra("video_json")) {
                    try {
                        video = MovieVideo.fromJson(new JSONObject(i.getStringExtra("video_json")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every language of every video is checked with no early exit, so when several
                    // match the last one wins, and when none match video stays null.
                    for (int videoIndex = 0; videoIndex < movie.videos.size(); videoIndex++) {
                        MovieVideo video2 = movie.videos.get(videoIndex);
                        for (int langIndex = 0; langIndex < video2.getLanguages().size(); langIndex++) {
                            if (((VideoLanguage) video2.getLanguages().get(langIndex)).videoId.equals(selectedVideoId)) {
                                video = video2;
                            }
                        }
                    }
                }
                new StringBuilder("SUCCESSFULLY CREATED ITEMVIDEO, ITEMVIDEO = ").append(video.toString());
            }
        }

        tickle();
        setFadingEnabled(true);
        setFadeCompleteListener(new MoviePlayerPlaybackCallback(this));
        setupActions();
        setOnItemViewClickedListener(new MoviePlayerItemClickListener(this));
    }

    private String selectedVideoId;

    @Override
    public final void setupActions() {
        super.setupActions();
        setupControlsRow();
        addSecondaryActions();
        controlsRow.setCurrentTime(0);
        boolean load = false;
        // With an id of 0 no details are fetched now; MoviePlayerSetupRunnable runs after 1000 ms
        // instead.
        if (video.getId() == 0) {
            new Handler().postDelayed(new MoviePlayerSetupRunnable(this), 1000L);
        } else {
            load = true;
        }
        if (load) {
            loadVideoDetails();
        }
    }

    @Override
    public final void addSecondaryActions() {
        super.addSecondaryActions();
        // The language drawer appears only when there are two or more languages. Each action's id
        // is the language's videoId parsed as a long, so videoIds must be numeric or parseLong
        // throws.
        if (video.getLanguages().size() > 1) {
            for (int i = 0; i < video.getLanguages().size(); i++) {
                VideoLanguage language = (VideoLanguage) video.getLanguages().get(i);
                DrawerAction captions = new DrawerAction(getActivity(), language.langKey);
                captions.setId(Long.parseLong(language.videoId));
                // Only the language whose videoId equals selectedVideoId starts out checked.
                captions.setChecked(language.videoId.equals(selectedVideoId));
                secondaryActionsAdapter.add(captions);
                notifySecondaryActionChanged(captions);
            }
            secondaryActionsAdapter.notifyArrayItemRangeChanged(0, video.getLanguages().size());
        }
    }

    @Override
    public final void onActionClicked(Action action) {
        super.onActionClicked(action);
        if (action instanceof DrawerAction) {
            // The action id is turned back into the string videoId so it can be compared with
            // selectedVideoId; clicking the language already selected does nothing.
            String id = String.valueOf(action.getId());
            if (!id.equals(selectedVideoId)) {
                selectedVideoId = id;
                loadVideoDetails();
                // Every secondary action is unchecked first and then the clicked one is checked,
                // so exactly one shows as selected. Every item in the adapter must be a
                // CustomAction2 or the cast fails.
                for (int i = 0; i < secondaryActionsAdapter.size(); i++) {
                    ((CustomAction2) secondaryActionsAdapter.get(i)).setChecked(false);
                }
                ((CustomAction2) action).setChecked(true);
                secondaryActionsAdapter.notifyArrayItemRangeChanged(0, secondaryActionsAdapter.size());
            }
        }
    }

    @Override
    public final void startPlayback() {
        ((MoviePlayerActivityPrototype) getActivity()).enableLogging();
    }

    @Override
    public final void pausePlayback() {
        ((MoviePlayerActivityPrototype) getActivity()).disableLogging();
    }


    @Override
    public final void setupControlsRow() {
        // rowItem is assigned first so it holds this video by the time the base setupControlsRow
        // runs.
        rowItem = video;
        super.setupControlsRow();
        primaryActionsAdapter.add(rewind30Action);
        primaryActionsAdapter.add(rewindAction);
        primaryActionsAdapter.add(playAction);
        primaryActionsAdapter.add(fastForwardAction);
        primaryActionsAdapter.add(fastForward30Action);
        // The play/pause toggle action is added only for premium users.
        if (UserSession.isPremium()) {
            primaryActionsAdapter.add(playPauseToggleAction);
        }
    }

    private void loadVideoDetails() {
        // Uses whatever selectedVideoId holds at the time of the call; MoviePlayerUrlCallback
        // receives the result.
        MediaLoader.fetchStreamUrl(selectedVideoId, new MoviePlayerUrlCallback(this));
    }

}
