/*
 * Mutable holder for one playable entry's display and playback attributes, filled through setters
 * and read through getters, with no parsing or validation of its own.
 */
package ge.myvideo.tv.library.model2;

public class PlaybackState {

    /**
     * Until set, ints are 0, booleans false and strings null; progress and selected are also
     * initialized explicitly to 0 and false.
     */
    private int count;
    private String format;
    private String language;
    /**
     * Defaults to false like selected, so an entry is disabled until setEnabled(true) is called.
     */
    private boolean enabled;
    private int number;
    private int progress = 0;
    private String quality;
    private boolean selected = false;
    private String title;
    private String url;

    public final int getNumber() {
        return this.number;
    }

    public final void setNumber(int i) {
        this.number = i;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final void setFormat(String str) {
        this.format = str;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String str) {
        this.language = str;
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Any int is accepted; no range is enforced on progress.
     */
    public final void setProgress(int i) {
        this.progress = i;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final void setQuality(String str) {
        this.quality = str;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }
}
