/*
 * Steers D-pad focus in the movie browser between the browse orb, the calendar orb and the headers
 * and content docks. BrowseFrameLayout passes the focused view and a direction, and the returned
 * view receives focus.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.View;

final class MovieFocusFinder implements BrowseFrameLayout.OnFocusSearchListener {
    final MovieBrowserFragment fragment;

    MovieFocusFinder(MovieBrowserFragment movieBrowserFragment) {
        this.fragment = movieBrowserFragment;
    }

    // Directions are View.FOCUS_LEFT (17), FOCUS_UP (33), FOCUS_RIGHT (66) and FOCUS_DOWN (130).
    @Override
    public final View onFocusSearch(View view, int n) {
        switch (n) {
            default: {
                return null;
            }
            // Up always goes to the browse orb, whichever view has focus.
            case 33: {
                return this.fragment.browseOrb;
            }
            case 17: {
                if (view == this.fragment.calendarOrb) {
                    return this.fragment.browseOrb;
                }
                return this.fragment.headersDock;
            }
            // Right moves from the browse orb to the calendar orb, and from any other view into
            // the content dock.
            case 66: {
                if (view == this.fragment.browseOrb) {
                    return this.fragment.calendarOrb;
                }
                return this.fragment.containerDock;
            }
            // Down falls out of the switch and lands on the headers dock.
            case 130: 
        }
        return this.fragment.headersDock;
    }
}
