package ge.myvideo.tv.Leanback.activities;

final class ControlsHideRunnable implements Runnable {
    final BasePlayerActivity activity;

    ControlsHideRunnable(BasePlayerActivity basePlayerActivity) {
        activity = basePlayerActivity;
    }

    @Override
    public final void run() {
        // Calls a(true) and stops once d() returns false; otherwise it checks again every 3000 ms.
        if (!activity.controlsFragment.d()) {
            activity.controlsFragment.a(true);
            activity.delayHandler.removeCallbacks(this);
        } else {
            activity.delayHandler.postDelayed(this, 3000L);
        }
    }
}
