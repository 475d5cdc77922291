/*
 * Wraps a single int index that is fixed at construction.
 */
package ge.myvideo.tv.library.model2;

public class IndexHolder {
    private int index;

    public IndexHolder(int i) {
        this.index = i;
    }

    public final int getIndex() {
        return this.index;
    }
}
