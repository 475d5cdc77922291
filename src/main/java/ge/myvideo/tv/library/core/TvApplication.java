/*
 * Application subclass that turns the inherited debug flag off and sets flavor to 1 during library
 * setup.
 */
package ge.myvideo.tv.library.core;

import ge.myvideo.tv.library.bases.BaseApplication;

public class TvApplication extends BaseApplication {

    @Override
    protected final void setupLibraries() {
        debug = false;
        flavor = 1;
    }


}
