/*
 * Shows one web page full-screen in a WebView. launch puts the url into an Intent extra named
 * "url" and starts this activity. onCreate binds the views, makes the WebView background
 * transparent, installs the package-level link client and loads the url taken from that extra. The
 * constructor sets the base activity's internet check, layout and screen name.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import ge.myvideo.tv.activity.TvBaseActivity;

public  class ActivityWebview extends TvBaseActivity {

    @Bind(R.id.webView)
    WebView webView;

    String url;

    /**
     * These base-class settings are assigned in the constructor, so they are already in place
     * before onCreate or any other lifecycle callback runs.
     */
    public ActivityWebview() {
        checkInternet = true;
        layoutResId = R.layout.activity_webview;
        screenName = "WebView activity";
    }

    @Override
    protected final void loadContent() {
        // stub
    }

    /**
     * Works from any Context. The extra key "url" must match the key read in onCreate, or the page
     * url arrives as null.
     */
    public static void launch(Context context, String url) {

        final Intent intent = new Intent(context, ActivityWebview.class);
        intent.putExtra("url", url);

        Log.d("ActivityWebview", "startActivity() called with: " + "context = [" + context + "], url = [" + url + "]");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inject views
        ButterKnife.bind(this);

        // get intent
        final Intent intent = getIntent();

        // 0x00000000 is ARGB with zero alpha, so whatever is behind the WebView shows through
        // wherever the page draws no background.
        webView.setBackgroundColor(0x00000000);
        // With a client set, links the page follows load inside this WebView instead of another
        // app, and LinkWebViewClient lets only this url load there.
        webView.setWebViewClient(new ge.myvideo.tv.Leanback.activities.LinkWebViewClient(this, (byte) 0));

        // Read with the same "url" key that launch writes. The value is kept in the field as well
        // as being loaded.
        url = intent.getStringExtra("url");

        webView.loadUrl(url);
    }

    /**
     * Declares no overrides, so it acts as a plain WebViewClient. The client installed in onCreate
     * is the package-level class of the same name, referred to by its full name.
     */
    private class LinkWebViewClient extends WebViewClient {

    }
}
