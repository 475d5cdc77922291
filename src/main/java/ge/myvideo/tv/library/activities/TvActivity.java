/*
 * Activity built on BaseActivity whose content-loading hook is sealed and does nothing.
 */
package ge.myvideo.tv.library.activities;

import ge.myvideo.tv.library.bases.BaseActivity;

public class TvActivity extends BaseActivity {

    @Override
    protected final void loadContent() {
    }
}
