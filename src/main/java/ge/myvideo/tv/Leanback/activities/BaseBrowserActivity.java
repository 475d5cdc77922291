/*
 * Base for browse screens that host a BaseBrowseFragment. loadContent finds the full-screen
 * buffering view, and beginBuffering and finishBuffering show and hide it after the base-class
 * handling. Back closes an open menu drawer first, then brings a hidden headers column back, and
 * only then leaves the screen.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.fragments.BaseBrowseFragment;
import ge.myvideo.tv.activity.TvBaseActivity;

public class BaseBrowserActivity extends TvBaseActivity {

    public BaseBrowseFragment browseFragment;
    public View loadingView;

    @Override
    protected void loadContent() {
        // beginBuffering and finishBuffering dereference loadingView, so neither may run before
        // this lookup.
        loadingView = findViewById(R.id.llFullBuffering);
    }

    /**
     * Looks the fragment up once and caches it. onBackPressed reads the field directly, so it sees
     * null until this getter has run or a subclass has set the field.
     */
    public final BaseBrowseFragment getBrowseFragment() {

        if (browseFragment == null) {
            browseFragment = (BaseBrowseFragment) getFragmentManager().findFragmentById(R.id.browse_Fragment);
        }

        return browseFragment;
    }

    @Override
    public void beginBuffering() {
        super.beginBuffering();
        loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void finishBuffering() {
        super.finishBuffering();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (menuController.drawer.isDrawerOpen()) {
            menuController.drawer.closeDrawer();
        } else {
            // With no fragment cached, back falls straight through to the default handling.
            if (browseFragment != null) {

                if (!browseFragment.isShowingHeaders()) {
                    browseFragment.startHeadersTransition(true);
                } else {
                    super.onBackPressed();
                }

            } else {

                super.onBackPressed();
            }
        }
    }

}
