package ge.myvideo.tv.Leanback.activities;

import android.view.View;

final class ChannelSortResetClickListener implements View.OnClickListener {
    final ChannelSorterActivity activity;

    ChannelSortResetClickListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to showResetDialog; this listener changes no channel data itself.
        ChannelSorterActivity.showResetDialog(activity);
    }

}
