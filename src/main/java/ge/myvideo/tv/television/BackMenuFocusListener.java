/*
 * Updates the TvBackMenu title as focus moves between its buttons and restarts the auto-hide
 * countdown on every focus change. Only gaining focus changes the title; buttons without a branch
 * here, such as the seek buttons, leave the previous title in place.
 */
package ge.myvideo.tv.television;

import android.view.View;

import az.myvideo.tv.R;

final class BackMenuFocusListener implements View.OnFocusChangeListener {
    final TvBackMenu menu;

    BackMenuFocusListener(TvBackMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The countdown restarts on focus loss too, so D-pad navigation alone keeps the overlay
        // visible.
        menu.scheduleHide(menu.hideDelayMillis);
        if (hasFocus) {
            int vId = v.getId();
            if (vId == R.id.ibRewindToStart) {
                menu.titleText.setText(R.string.bm_rewind2start);
            } else if (vId == R.id.ibBack) {
                menu.titleText.setText(R.string.home);
            } else if (vId == R.id.ibChannels) {
                menu.titleText.setText(R.string.bm_epg);
            } else if (vId == R.id.ibSortFavs) {
                menu.titleText.setText(R.string.chansorting);
            } else if (vId == R.id.ibLive) {
                menu.titleText.setText(R.string.bm_back2live);
            } else if (vId == R.id.ibUserChannel) {
                menu.titleText.setText(R.string.officialpage);
            } else if (vId == R.id.ibScale) {
                menu.titleText.setText(R.string.screensize);
            } else if (vId == R.id.ibHistory) {
                menu.titleText.setText(R.string.history);
            } else if (vId == R.id.ibPin) {
                menu.titleText.setText(R.string.twoscreens);
            } else if (vId == R.id.ibPinRemove) {
                menu.titleText.setText(R.string.disabletwoscreens);
            } else if (vId == R.id.ibAdmin) {
                // The admin entry uses a literal title instead of a string resource, so it is not
                // localized.
                menu.titleText.setText("Admin Menu");
            }
        }
    }
}
