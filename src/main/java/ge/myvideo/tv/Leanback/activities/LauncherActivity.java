/*
 * Hosts the launcher fragment and shows a full-screen loading view while the base class reports
 * buffering. Back closes the side menu first; after that it either refreshes the launcher or
 * leaves, depending on FeatureFlags.exitOnBack. Each resume queues a JSON request to url 7 handled
 * by UpdateCheckListener.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.toolbox.JsonObjectRequest;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.fragments.LauncherFragment;
import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

/**
 * Loads {@link LauncherFragment}.
 */
public class LauncherActivity extends TvBaseActivity {
    /**
     * Cached launcher fragment; getLauncherFragment looks it up on first use.
     */
    LauncherFragment browseFragment;

    /**
     * Stays null until loadContent runs, which is why both buffering methods check it.
     */
    private View loadingView;

    public LauncherActivity() {
        checkInternet = true;
        layoutResId = R.layout.launcher_activity;
        screenName = "Launcher main activity";
    }

    /**
     * The base buffering behaviour runs first, then the loading view is shown.
     */
    @Override
    public final void beginBuffering() {
        super.beginBuffering();
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The base behaviour runs first, then the loading view is hidden.
     */
    @Override
    public final void finishBuffering() {
        super.finishBuffering();
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void loadContent() {
        this.loadingView = findViewById(R.id.llFullBuffering);
        this.browseFragment = getLauncherFragment();
    }

    /**
     * The fragment is looked up only while the cache is null, so loadContent and onBackPressed
     * share one instance.
     */
    private LauncherFragment getLauncherFragment() {
        if (browseFragment == null) {
            browseFragment = (LauncherFragment) getFragmentManager().findFragmentById(R.id.browse_Fragment);
        }
        return browseFragment;
    }

    @Override
    public void onBackPressed() {
        // Back first hides the side menu if it is showing. When exitOnBack is false, it
        // refreshes the launcher instead of leaving.
        if (menuController.drawer.isDrawerOpen()) {
            menuController.drawer.closeDrawer();
        } else {
            if (FeatureFlags.exitOnBack == false) {
                getLauncherFragment().refresh();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String version = TvApplication.getUrl(7);
        // Queues a request to url 7 with UpdateCheckListener on every resume, with no error
        // listener.
        TvApplication.getRequestQueue().add(new JsonObjectRequest(version, new UpdateCheckListener(this), null));
    }

    /**
     * Starts the launcher from any context, with no extras or flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LauncherActivity.class));
    }
}
