/*
 * Discard-button handler that runs the countdown's finish step at once, then cancels the timer so
 * it cannot finish again.
 */
package ge.myvideo.tv;

import android.view.View;

final class DiscardClickListener implements View.OnClickListener {
    final NotificationView owner;

    DiscardClickListener(final NotificationView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        owner.countdown.onFinish();
        owner.countdown.cancel();
    }
}
