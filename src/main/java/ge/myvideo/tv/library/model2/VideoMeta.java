/*
 * Mutable holder for a video's title, subtitle, description, thumbnail URL, duration and position,
 * set and read through plain accessors with no checks.
 */
package ge.myvideo.tv.library.model2;

public final class VideoMeta {
    private String subtitle;
    private String description;
    private String thumbnailUrl;
    private String title;
    /**
     * duration and position are 0 until set; the class enforces no unit or range on either, so
     * callers must agree on them.
     */
    private int duration;
    private int position;

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setDuration(int i) {
        this.duration = i;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setThumbnailUrl(String str) {
        this.thumbnailUrl = str;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }
}
