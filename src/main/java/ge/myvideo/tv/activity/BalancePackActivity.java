/*
 * Shows one subscription package and lets the user buy it. loadContent reads the package id from
 * the launching intent, hides the buffering view and requests the package details, which
 * BalancePackLoadCallback handles. Pressing the buy button sends a purchase request built from
 * packId and priceId, and PurchaseResultCallback handles the result.
 */
package ge.myvideo.tv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.Bind;

import ge.myvideo.tv.billing.BalancePackPresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.network.ApiRequester;

public class BalancePackActivity extends TvBaseActivity implements View.OnClickListener {

    @Bind(R.id.Root)
    View mRoot;
    @Bind(R.id.llFullBuffering)
    View mBuffering;
    @Bind(R.id.lvBalancePacketChannels)
    ListView mLVChans;
    @Bind(R.id.tvBalancePackTitle)
    TextView mTVPackTitle;
    @Bind(R.id.tvBalancePrice)
    TextView mTVPrice;
    @Bind(R.id.tvBalanceDays)
    TextView mTVDays;
    @Bind(R.id.bbBalanceBuy)
    Button mBBBuy;

    /**
     * Taken from the "pack_id" extra. It is 0 when the intent carries no such extra.
     */
    private int packId;
    /**
     * Sent as price_id in the purchase request. It stays 0 until something assigns it.
     */
    int priceId;
    BalancePackPresenter packPresenter;

    public BalancePackActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_balance_packs;
        screenName = "Balance Packs Page";
    }
    @Override
    protected final void setupViews() {
    }

    @Override
    protected final void loadContent() {
        Intent intent = getIntent();
        packId = intent.getIntExtra("pack_id",0);
        mBuffering.setVisibility(View.GONE);
        mBBBuy.setOnClickListener(this);
        // The package id is appended directly to the base URL for key 22; for id 5 the request
        // goes to that URL followed by "5".
        ApiRequester.request(TvApplication.getUrl(22) + packId,
                2,
                0,
                new BalancePackLoadCallback(this));

    }

    @Override
    public void onClick(View view) {
        // Builds the query by concatenation; with packId 5 and priceId 3 the URL for key 23 gets
        // "pack_id=5&price_id=3" appended.
        ApiRequester.request(TvApplication.getUrl(23) + "pack_id=" + packId + "&price_id=" + priceId,
                2,
                0,
                new PurchaseResultCallback(this,this));

    }
}
