/*
 * Immutable name and value strings, passed to the constructor in that order and read back through
 * the getters.
 */
package ge.myvideo.tv.library.model2;

public class ParamPair {
    private String name;
    private String value;

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public ParamPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
