package ge.myvideo.tv.Leanback.activities;

import android.view.View;

final class ChannelSortResetClickListener implements View.OnClickListener {
    final ChannelSorterActivity activity;

    ChannelSortResetClickListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to showNormalChannels; this listener changes no channel data itself.
        ChannelSorterActivity.showNormalChannels(activity);
    }

}
