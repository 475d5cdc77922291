/*
 * Screen for a video list that sets up its layout and a buffering overlay. beginBuffering hides
 * the root behind the overlay and finishBuffering reverses it. loadContent puts views from the
 * video layout into the fields of a local BalanceItemHolder.
 */
package ge.myvideo.tv.activity;

import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import holders.BalanceItemHolder;

public class VideosActivity extends TvBaseActivity {

    private View rootView;
    private View bufferingView;

    public VideosActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_movies_old;
        // The second assignment replaces the first, so activity_videos is the layout used.
        layoutResId = R.layout.activity_videos;
        screenName = "Videos Activity";
    }

    @Override
    public final void beginBuffering() {
        super.beginBuffering();
        bufferingView.setVisibility(View.VISIBLE);
        // Hiding the root while buffering means only the overlay is on screen until
        // finishBuffering shows it again.
        rootView.setVisibility(View.GONE);
    }

    @Override
    public final void finishBuffering() {
        super.finishBuffering();
        bufferingView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);

    }

    @Override
    protected final void setupViews() {
        rootView = findViewById(R.id.Root);
        bufferingView = findViewById(R.id.llFullBuffering);
    }

    @Override
    protected final void loadContent() {

        // The holder is a local built fresh on each loadContent call; its fields are set to views
        // from this activity's layout.
        BalanceItemHolder test = new BalanceItemHolder();

        test.balanceTitle = (TextView) findViewById(R.id.tvVideoTitle);
        test.balanceValue = (TextView) findViewById(R.id.tvVideoDescription);
        test.balanceDays = (TextView) findViewById(R.id.tvVideoTimeAgo);
        test.balancePrice = (TextView) findViewById(R.id.tvVideoViews);
        test.rootView = findViewById(R.id.ivVideoHD);
        test.bufferingView = findViewById(R.id.ivVideoHQ);
        test.itemView = findViewById(R.id.ivVideoAdult);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
