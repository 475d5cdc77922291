/*
 * Watches focus across the whole view tree and recolors the left channel list's selected row. It
 * uses a grey highlight while a CustomListview has focus and color 0 while an ImageButton has it.
 */
package ge.myvideo.tv.Leanback.activities;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import ge.myvideo.tv.CustomListview;

final class LegendGlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final ChannelSorterActivity activity;

    LegendGlobalFocusListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Focus on any other view leaves the color as it is, but the left list is re-laid out on
        // every focus change.
        if (newFocus instanceof CustomListview) {
            activity.leftAdapter.setSelectedColor(Color.parseColor("#6c6c6c"));
            activity.leftAdapter.notifyDataSetChanged();
        } else if (newFocus instanceof ImageButton) {
            // In Android's ARGB colors, the value 0 is fully transparent.
            activity.leftAdapter.setSelectedColor(0);
            activity.leftAdapter.notifyDataSetChanged();
        }
        activity.chansort_Left.requestLayout();
    }
}
