/*
 * Single-method callback; implementers put their reaction to a menu action in onAction, which
 * takes no arguments.
 */
package ge.myvideo.tv.television;

public interface MenuActionCallback {
    void onAction();
}
