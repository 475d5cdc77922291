/*
 * Immutable holder of one name string and one value string, read only through getters.
 */
package ge.myvideo.tv.library.model;

public final class NameValue {

    private String value;

    public NameValue(String name, String value) {
        this.value = value;
        this.name = name;
    }

    private String name;

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
