/*
 * Commits a typed channel number once the entry delay ends. It hides the number label, clears the
 * owner's numberInput and moves and centers the channel list on that channel.
 */
package ge.myvideo.tv.television;

import android.view.View;

final class HideSeekTextRunnable implements Runnable {
    final RewindController owner;

    HideSeekTextRunnable(RewindController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.numberLabel.setVisibility(View.INVISIBLE);
        // Typed numbers are one-based, so typing 12 selects index 11.
        int channelIndex = owner.numberInput - 1;
        owner.numberInput = 0;
        owner.channels.moveSelection(channelIndex);
        owner.channels.centerOnPosition(channelIndex);
    }
}
