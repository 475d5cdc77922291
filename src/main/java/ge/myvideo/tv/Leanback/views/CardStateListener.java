/*
 * Callback contract for a card being shown, hidden or reset.
 */
package ge.myvideo.tv.Leanback.views;

public interface CardStateListener {
    public void onShow();

    public void onHide();

    public void onReset();
}
