package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import az.myvideo.tv.R;

final class ClearSortedClickListener implements View.OnClickListener {
    final ChannelSorterActivity activity;

    ClearSortedClickListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is cleared until "yes" is tapped; "no" has a null listener, so it runs no code.
        new com.alertdialogpro.b_2(activity).a(activity.getString(R.string.clearSortedChansConfirmation))
                .a(activity.getString(R.string.yes), new ClearSortedConfirmListener(this))
                .b(activity.getString(R.string.no), null)
                .b();
    }
}
