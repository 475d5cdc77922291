/*
 * Asks the user to confirm clearing all sorted channels. Only the "yes" button acts, through
 * ClearSortedConfirmListener; "no" has a null listener.
 */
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
        // The dialog uses the activity as its context, and its title and button texts come from
        // string resources.
        new com.alertdialogpro.AlertDialogPro.Builder(activity).setTitle(activity.getString(R.string.clearSortedChansConfirmation))
                .setPositiveButton(activity.getString(R.string.yes), new ClearSortedConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.no), null)
                .show();
    }
}
