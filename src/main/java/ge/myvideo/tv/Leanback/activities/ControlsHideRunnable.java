package ge.myvideo.tv.Leanback.activities;

final class ControlsHideRunnable implements Runnable {
    final BasePlayerActivity activity;

    ControlsHideRunnable(BasePlayerActivity basePlayerActivity) {
        activity = basePlayerActivity;
    }

    @Override
    public final void run() {
        // Turns fading back on and stops once fading was off; otherwise it checks again every
        // 3000 ms.
        if (!activity.controlsFragment.isFadingEnabled()) {
            activity.controlsFragment.setFadingEnabled(true);
            activity.delayHandler.removeCallbacks(this);
        } else {
            activity.delayHandler.postDelayed(this, 3000L);
        }
    }
}
