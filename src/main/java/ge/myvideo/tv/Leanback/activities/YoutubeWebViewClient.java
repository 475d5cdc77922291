/*
 * WebView client for YoutubeActivity that keeps every link inside the WebView. A released TV key
 * that the page did not consume opens TvTvActivity and closes the YouTube screen.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ge.myvideo.tv.activity.TvTvActivity;

final class YoutubeWebViewClient extends WebViewClient {
    final YoutubeActivity activity;

    YoutubeWebViewClient(YoutubeActivity youtubeActivity) {
        activity = youtubeActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        new StringBuilder("onUnhandledKeyEvent() called with: view = [").append(view).append("], event = [").append(event).append("]");
        super.onUnhandledKeyEvent(view, event);
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_TV) {
            TvTvActivity.start(activity);
            activity.finish();
        }
    }

}
