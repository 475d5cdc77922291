/*
 * Immutable pair of a key string and a value string, both set once by the constructor.
 */
package ge.myvideo.tv.library.model;

public final class KeyValue {

    private String value;

    public KeyValue(String key, String value) {
        this.value = value;
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final String getKey() {
        return key;
    }

    private String key;
}
