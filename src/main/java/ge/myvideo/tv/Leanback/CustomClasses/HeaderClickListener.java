/*
 * Receives the index of a header that was clicked.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

public interface HeaderClickListener {
    void onHeaderClick(int i);
}
