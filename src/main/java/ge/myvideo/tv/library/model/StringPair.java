/*
 * Mutable pair of two public string fields; the no-argument constructor leaves both null.
 */
package ge.myvideo.tv.library.model;

public final class StringPair {

    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair() {
        super();
    }

}
