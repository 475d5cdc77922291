/*
 * Callback for picking a movie video, either on its own or with a chosen language.
 */
package ge.myvideo.tv.Leanback.views;

import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model.VideoLanguage;

public interface ContentSelectionListener {
    public void onSelect(MovieVideo video);

    public void onSelectWithOptions(MovieVideo video, VideoLanguage language);
}
