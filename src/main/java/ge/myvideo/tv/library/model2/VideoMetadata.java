package ge.myvideo.tv.library.model2;

/**
 * The "additional_info" of a pushed or stored movie record: the video's thumb, title and language.
 */
public final class VideoMetadata {
    private final String thumb;
    private final String title;
    private final String lang;

    public VideoMetadata(String thumb, String title, String lang) {
        this.thumb = thumb;
        this.title = title;
        this.lang = lang;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return lang;
    }

    public String getWidePoster() {
        return thumb;
    }
}
