/*
 * Playback control callbacks, including backward and forward steps that take an int.
 */
package ge.myvideo.tv.library.listeners;

public interface ActionListener {
    void onRecovery();

    void onPrevious();
    void onNext();
    void onTogglePause();


    void onBackward(int q);
    void onForward(int q);

}
