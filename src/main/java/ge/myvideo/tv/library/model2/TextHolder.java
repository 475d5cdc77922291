/*
 * Wraps a single string that is fixed at construction and read back through getText.
 */
package ge.myvideo.tv.library.model2;

public final class TextHolder {
    private String text;

    public TextHolder(String str) {
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }
}
