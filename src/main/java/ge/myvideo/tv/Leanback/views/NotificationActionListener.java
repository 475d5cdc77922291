/*
 * Callbacks for a notification card's play and delete button clicks.
 */
package ge.myvideo.tv.Leanback.views;

public interface NotificationActionListener {

    public void onPlayClicked();
    public void onDeleteClicked();
}
