/*
 * Two-pane grid screen: a headers fragment and a rows fragment go into their containers, and the
 * root CustomFrameLayout reports focus changes back here through FocusCallback. Focus landing in
 * the header container slides the headers open. Focus landing in the rows container slides them
 * almost off screen. One MarginAnimation moves the left margins of both containers together.
 * Subclasses assign headersFragment, rowsFragment and titles, and call commitFragments only after
 * loadContent has found frameLayout.
 */
package ge.myvideo.tv.Leanback.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.CustomFrameLayout;
import ge.myvideo.tv.Leanback.CustomClasses.CustomHeadersFragment;
import ge.myvideo.tv.Leanback.CustomClasses.CustomRowsFragment;
import ge.myvideo.tv.Leanback.CustomClasses.FocusCallback;
import ge.myvideo.tv.activity.TvBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseGridActivity extends TvBaseActivity implements FocusCallback {


    public CustomHeadersFragment headersFragment;
    public CustomRowsFragment rowsFragment;
    /**
     * slideHeaders reads this flag to skip a slide that would not change the pane state.
     * slideHeaders itself never writes it.
     */
    public boolean headersShown;
    public List<String> titles = new ArrayList<>();
    public List<Object> items = new ArrayList<>();
    public CustomFrameLayout frameLayout;


    @Override
    protected void loadContent() {

        // Takes the first child of the window's content view, so the layout root must be a
        // CustomFrameLayout or this cast throws.
        frameLayout = (CustomFrameLayout) (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Uses replace rather than add, so calling it again swaps in the current fragments instead of
     * stacking them. The commit runs asynchronously, so the fragment views may still be null
     * straight after this returns.
     */
    public final void commitFragments() {
        final FragmentManager fm = getFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();

        tx.replace(R.id.header_container, headersFragment, "CustomHeadersFragment")
                .replace(R.id.rows_container, rowsFragment, "ContentFragment");
        tx.commit();

        frameLayout.setFocusListener(this);
    }

    public final void updateTitles() {
        // Pushes the whole titles list to the headers fragment. Change titles first, then call
        // this.
        headersFragment.setTitles(titles);
    }

    @Override
    public final boolean requestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return (headersFragment.getView() != null && headersFragment.getView().requestFocus(direction, previouslyFocusedRect)) ||
                (rowsFragment.getView() != null && rowsFragment.getView().requestFocus(direction, previouslyFocusedRect));
    }

    @Override
    public final void onRequestChildFocus(View focused) {

        // Only the two container ids start a slide. Focus on any other view leaves the panes as
        // they are.
        switch (focused.getId()) {
            case R.id.rows_container:
                slideHeaders(false);
                break;
            case R.id.header_container:
                slideHeaders(true);
                break;
        }
    }

    private synchronized boolean isHeadersShown() {
        return headersShown;
    }

    /**
     * Synchronized together with isHeadersShown, so the check of the current state and the start
     * of the animation happen under one lock.
     */
    public final synchronized void slideHeaders(boolean open) {

        // skip to avoid redundant animation
        if (open ? !isHeadersShown() : isHeadersShown()) {

            //Prepare
            View headersContainerView;
            View rowsContainerView;
            // If either fragment has no view yet, getView() is null. The exception is caught and
            // the slide is silently skipped.
            try {
                headersContainerView = (View) headersFragment.getView().getParent();
                rowsContainerView = (View) rowsFragment.getView().getParent();
            } catch (Exception e) {
                return;
            }

            // The headers move by 90% of their own width. Example: a 300 px header container gives
            // distance 270, so closing moves the headers to -270 and leaves 30 px of them visible.
            float distance = headersContainerView.getWidth() * 0.9f;

            int mHeadersFragmentViewHeadersStart = ((ViewGroup.MarginLayoutParams) headersContainerView.getLayoutParams()).leftMargin;
            int mHeadersFragmentViewRowsStart = ((ViewGroup.MarginLayoutParams) rowsContainerView.getLayoutParams()).leftMargin;

            int mHeadersFragmentViewHeadersDestination = open ? 0 : (int) (0.0f - distance);
            int mHeadersDestinationOffset = (int) getResources().getDimension(R.dimen.HEADERS_FRAGMENT_ROWS_DESTINATION);
            // With the 270 distance from the example, closing moves the rows from the dimension
            // offset to that offset minus 270.
            int mHeadersFragmentViewRowsDestination = open ? mHeadersDestinationOffset : (int) (mHeadersDestinationOffset - distance);

            // Each container is passed as a start margin and a delta, not an end value, which is
            // why each destination has its start subtracted.
            MarginAnimation a = new MarginAnimation(this, headersContainerView, mHeadersFragmentViewHeadersStart,
                    mHeadersFragmentViewHeadersDestination - mHeadersFragmentViewHeadersStart, rowsContainerView, mHeadersFragmentViewRowsStart,
                    mHeadersFragmentViewRowsDestination - mHeadersFragmentViewRowsStart);

            // The listener is given the target state, open or closed, when the animation begins.
            a.setAnimationListener(new GridAnimationListener(this, open));
            a.setDuration(200L);

            ((View) rowsContainerView.getParent()).startAnimation(a);
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onGridReady() {
        // stub
    }

}
