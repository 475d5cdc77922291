/*
 * WebView client for ActivityWebview that loads only the activity's own url in the view; a tap on
 * any other link is consumed and goes nowhere.
 */
package ge.myvideo.tv.Leanback.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {
    final ActivityWebview activity;

    private LinkWebViewClient(ActivityWebview webviewActivity) {
        activity = webviewActivity;
    }

    LinkWebViewClient(ActivityWebview webviewActivity, byte marker) {
        this(webviewActivity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both paths return true, so the WebView never navigates by itself; the single allowed url
        // is loaded explicitly.
        if (url.equals(activity.url)) {
            view.loadUrl(url);
        }
        return true;
    }
}
