/*
 * Hosts the YouTube TV web app in a WebView with JavaScript and DOM storage enabled.
 * YoutubeWebViewClient keeps navigation inside the view, and YoutubeKeyListener receives the
 * view's key events. The activity finishes whenever it pauses or another drawer item is picked.
 * Back steps through the web history until the browse page is current.
 */
package ge.myvideo.tv.Leanback.activities;

import ge.myvideo.tv.library.core.UrlConfig;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import ge.myvideo.tv.activity.TvBaseActivity;

public class YoutubeActivity extends TvBaseActivity {

    @Bind(R.id.webView)
    WebView youtubetv;

    public YoutubeActivity() {
        this.checkInternet = true;
        this.layoutResId = R.layout.youtube;
        this.screenName = "YouTube activity";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        new StringBuilder("onKeyDown() called with: keyCode = [").append(keyCode).append("], event = [").append(event).append("]");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void loadContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run before youtubetv is used below; until then the field is still null.
        ButterKnife.bind(this);


        WebSettings settings = youtubetv.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        youtubetv.setBackgroundColor(Color.TRANSPARENT);

        youtubetv.setWebViewClient(new YoutubeWebViewClient(this));
        youtubetv.setWebChromeClient(new WebChromeClient());
        youtubetv.loadUrl(UrlConfig.host("https://www.youtube.com") + "/tv");

        youtubetv.setOnKeyListener(new YoutubeKeyListener(this));

    }


    @Override
    public final boolean onItemClick(AdapterView<?> parent, View view, int position, long id, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        boolean onItemClick = super.onItemClick(parent, view, position, id, drawerItem);
        // Picking any drawer item other than the YouTube entry pauses the WebView and closes this
        // screen; the cast expects every drawer item to be a PrimaryDrawerItem.
        if (!(((com.mikepenz.materialdrawer.model.PrimaryDrawerItem) drawerItem).getName().equals(getString(R.string.youtube)))) {
            youtubetv.onPause();
            finish();
        }
        return onItemClick;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ((youtubetv != null)) {
            youtubetv.onPause();
        }
        // Because the activity finishes on every pause, leaving the screen even briefly discards
        // the web app's state.
        finish();
    }


    @Override
    public void onBackPressed() {
        if (youtubetv.canGoBack()) {
            // When the current history entry is the browse page ending in
            // "/tv#/browse-sets?resume", back leaves the activity; otherwise the WebView goes back
            // one step.
            for (int i = 0; i < youtubetv.copyBackForwardList().getSize(); i++) {
                youtubetv.copyBackForwardList().getCurrentItem().getUrl();
                if ((UrlConfig.host("https://www.youtube.com") + "/tv#/browse-sets?resume").equals(youtubetv.copyBackForwardList().getCurrentItem().getUrl())) {
                    super.onBackPressed();
                    return;
                }
            }
            youtubetv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
