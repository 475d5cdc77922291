/*
 * Browses a USB device through the browse fragment. Detaching the device finishes the activity, an
 * open request makes the fragment retry, and Back re-attaches the fragment to this activity
 * instead of leaving.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.fragments.UsbBrowserFragment;

public class UsbBrowserActivity extends BaseBrowserActivity {
    public UsbBrowserActivity(){
        checkInternet = true;
        layoutResId = R.layout.activity_usb_browser;
        screenName = "Usb Browser Page";
    }
    @Override
    public final void onUsbDetached() {
        finish();
    }

    @Override
    public final void openUsbBrowser() {
        // The cast requires the layout's browse fragment to be a UsbBrowserFragment.
        UsbBrowserFragment browserFragment = (UsbBrowserFragment)getBrowseFragment();
        browserFragment.retry();
    }

    @Override
    public void onBackPressed() {
        getBrowseFragment().attachActivity(this);
    }
}
