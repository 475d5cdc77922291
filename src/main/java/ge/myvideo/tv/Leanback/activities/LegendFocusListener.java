/*
 * Shows the move-channel legend while the watched view has focus and hides it when focus leaves,
 * logging each change under the tag "ChannelSorterActivity".
 */
package ge.myvideo.tv.Leanback.activities;

import android.util.Log;
import android.view.View;

final class LegendFocusListener implements View.OnFocusChangeListener {
    final ChannelSorterActivity activity;

    LegendFocusListener(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Log.d("ChannelSorterActivity", "onFocusChange() called with: v = [" + v.getClass() + "], hasFocus = [" + hasFocus + "]");
        if (hasFocus) {
            // Visibility only switches between GONE and VISIBLE; a legend that is INVISIBLE is
            // left as it is in both cases.
            if (activity.ll_moveChannelCenterLegend.getVisibility() == View.GONE) {
                activity.ll_moveChannelCenterLegend.setVisibility(View.VISIBLE);
            }
        } else if (activity.ll_moveChannelCenterLegend.getVisibility() == View.VISIBLE) {
            activity.ll_moveChannelCenterLegend.setVisibility(View.GONE);
        }
    }
}
