/*
 * Shows one user channel as a grid with a headers fragment. onCreate reads the channel id from the
 * intent, installs a CustomHeadersFragment, sends an open event and calls onGridReady. onGridReady
 * requests the channel data from a TvApplication URL with the id appended and hands the response
 * to UserChannelDataListener. Views are bound only in loadContent, so they are null until it runs.
 * Header clicks load rows from the URL stored in the clicked item, and updateSubscribeButton
 * redraws the button from the subscribed flag.
 */
package ge.myvideo.tv.Leanback.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import ge.myvideo.tv.Leanback.CustomClasses.CustomHeadersFragment;
import ge.myvideo.tv.Leanback.CustomClasses.HeaderClickListener;
import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.StringPair;
import ge.myvideo.tv.library.network.ApiRequester;

public class UserChannelGridActivity extends BaseGridActivity implements HeaderClickListener {
    private String channelId;
    @Bind(R.id.avatarImage)
    ImageView avatarImage;
    @Bind(R.id.tv_channel_name)
    TextView tv_channel_name;
    @Bind(R.id.tv_channel_type)
    TextView tv_channel_type;
    @Bind(R.id.tv_videos_count)
    TextView tv_videos_count;
    @Bind(R.id.tv_views_count)
    TextView tv_views_count;
    @Bind(R.id.tv_subscribers_count)
    TextView tv_subscribers_count;
    @Bind(R.id.tv_videos_label)
    TextView tv_videos_label;
    @Bind(R.id.tv_views_label)
    TextView tv_views_label;
    @Bind(R.id.tv_subscribers_label)
    TextView tv_subscribers_label;
    @Bind(R.id.btn_subscribe)
    Button btn_subscribe;

    /**
     * Starts false, so updateSubscribeButton draws the unsubscribed state until something sets
     * this flag.
     */
    boolean subscribed = false;

    String description = "";

    @Bind(R.id.userBackground)
    ImageView userBackground;

    public UserChannelGridActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_userchan_grid;
        screenName = "User Channel Grid Activity";
    }

    @Override
    protected final void loadContent() {
        // The base content loads first and binding follows it. Every setTypeface call below
        // depends on the fields that bind assigns.
        super.loadContent();
        ButterKnife.bind(this);
        Typeface typeface = TvApplication.getTypeface(2);
        btn_subscribe.setTypeface(typeface);
        // The click listener is built with this activity, so it can reach the subscribed flag and
        // updateSubscribeButton.
        btn_subscribe.setOnClickListener(new UserChannelClickListener(this));
        tv_channel_name.setTypeface(typeface);
        tv_views_count.setTypeface(typeface);
        tv_videos_count.setTypeface(typeface);
        tv_subscribers_count.setTypeface(typeface);
        tv_subscribers_label.setTypeface(typeface);
        tv_videos_label.setTypeface(typeface);
        tv_views_label.setTypeface(typeface);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the channelID extra is missing, channelId is null. String concatenation then appends
        // "null" to the request URL, and the open event carries a null id.
        channelId = getIntent().getStringExtra("channelID");
        headersFragment = new CustomHeadersFragment();
        EventTracker.sendEvent(AnalyticsCategory.USERCHANNEL, ActionType.OPEN, channelId);
        // Called directly from onCreate, so the channel request starts as soon as the activity is
        // created.
        onGridReady();
    }

    @Override
    public void onBackPressed() {
        // When the headers are visible, Back gets the default handling. Otherwise Back slides the
        // headers in and moves focus to the header fragment's parent view. Any failure there, such
        // as a missing view, is printed and ignored.
        if (headersShown) {
            super.onBackPressed();
        } else {
            slideHeaders(true);
            try {
                ((View) headersFragment.getView().getParent()).requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onGridReady() {
        super.onGridReady();
        ApiRequester.request(TvApplication.getUrl(18) + channelId, 2, 60, new UserChannelDataListener(this));
    }

    /**
     * The subscribed state uses the subscribed text, its selector and the header_height width; the
     * other state uses header_state_height. Both paths send a VIDEO SUBSCRIBE event with the
     * channel id.
     */
    public final void updateSubscribeButton() {
        if (subscribed) {
            btn_subscribe.setText(R.string.subscribed);
            btn_subscribe.setBackgroundResource(R.drawable.btn_subscribed_selector);
            btn_subscribe.getLayoutParams().width = (int) getResources().getDimension(R.dimen.activity_userchan_grid_header_height);
            EventTracker.sendEvent(AnalyticsCategory.VIDEO, ActionType.SUBSCRIBE, channelId);
            return;
        }
        btn_subscribe.setText(R.string.subscribe);
        btn_subscribe.setBackgroundResource(R.drawable.btn_subscribe_selector);
        btn_subscribe.getLayoutParams().width = (int) getResources().getDimension(R.dimen.activity_userchan_grid_header_state_height);
        EventTracker.sendEvent(AnalyticsCategory.VIDEO, ActionType.SUBSCRIBE, channelId);
    }

    @Override
    public final void onHeaderClick(int position) {
        // position indexes items, and every entry there must be a StringPair (title, url).
        rowsFragment.loadRows(((StringPair) items.get(position)).second);
    }
}
