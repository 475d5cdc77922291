/*
 * Label is a KeyValueHolder whose key is its text and whose value is the label itself. The second
 * constructor string is what getUrl returns.
 */
package ge.myvideo.tv.library.model;

import ge.myvideo.tv.library.model2.KeyValueHolder;

public final class Label extends KeyValueHolder {
    private int position;
    private String key2;
    private String text;

    public Label(int position, String key2, String text) {
        super(text);
        this.key2 = key2;
        this.text = text;
        this.position = position;
        super.setValue(this);
        super.setType(getClass());
    }

    public final String getText() {
        return text;
    }

    public final String getUrl() {
        return key2;
    }
}
