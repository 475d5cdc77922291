package ge.myvideo.tv.Leanback.activities;

/**
 * Lets the activity's tick() be scheduled as a Runnable.
 */
final class PlayerStartRunnable implements Runnable {
    final BasePlayerActivity activity;

    PlayerStartRunnable(BasePlayerActivity basePlayerActivity) {
        activity = basePlayerActivity;
    }

    @Override
    public final void run() {
        activity.tick();
    }
}
