/*
 * Immutable pair of a string key and a string value.
 */
package ge.myvideo.tv.library.model2;

public final class KeyValuePair {
    private String key;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Argument order is value first, key second: new KeyValuePair("v", "k") has key "k".
     */
    public KeyValuePair(String str, String key) {
        this.key = key;
        this.value = str;
    }
}
