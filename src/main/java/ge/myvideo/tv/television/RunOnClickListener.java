/*
 * Adapts a Runnable to a click listener; the touch-mode confirm button of the rewind dialog uses
 * it to run the date-applying action.
 */
package ge.myvideo.tv.television;

import android.view.View;

final class RunOnClickListener implements View.OnClickListener {
    final RewindController owner;
    final Runnable onClickAction;

    RunOnClickListener(RewindController owner, Runnable onClickAction) {
        this.owner = owner;
        this.onClickAction = onClickAction;
    }

    @Override
    public final void onClick(View view) {
        onClickAction.run();
    }
}
