/*
 * Holds two strings fixed at construction; only the first has a getter.
 */
package ge.myvideo.tv.library.model2;

public final class LabelPair {
    private String first;
    private String second;

    public final String getFirst() {
        return this.first;
    }

    public LabelPair(String first, String str2) {
        this.first = first;
        this.second = str2;
    }
}
