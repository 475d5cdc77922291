/*
 * Holds one audio language of a video: its key, the video id for that language, high and low
 * quality levels, and download options. toString gives a fixed display label for the keys GE, EN
 * and RU, and an empty string for any other key.
 */
package ge.myvideo.tv.library.model;

import java.util.ArrayList;
import java.util.List;

public final class VideoLanguage {
    public String langKey;
    public String videoId;
    public QualityLevel highQuality;
    public QualityLevel lowQuality;
    public List<QualityOption> downloads = new ArrayList<>();

    public VideoLanguage() {
        super();
    }

    public VideoLanguage(
            String langKey,
            String videoId,
            QualityLevel hiQ,
            QualityLevel lowQ,
            List<QualityOption> downloadList) {
        this.langKey = langKey;
        this.videoId = videoId;
        this.highQuality = hiQ;
        this.lowQuality = lowQ;
        this.downloads = downloadList;
    }

    @Override
    public final String toString() {
        String result = "";
        if (langKey.equals("GE")) result = "ქართულად";
        if (langKey.equals("EN")) result = "ინგლისურად";
        if (langKey.equals("RU")) result = "რუსულად";
        return result;
    }


}
