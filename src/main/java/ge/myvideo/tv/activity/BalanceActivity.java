/*
 * Shows the user's balance and the list of subscription packages. The constructor configures the
 * base activity's layout, screen name and internet check. loadContent styles the labels, listens
 * for list clicks and requests the balance; onResume requests it again. BalanceLoadCallback
 * receives each response. Tapping a package opens BalancePackActivity with that package's id.
 */
package ge.myvideo.tv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.Bind;

import ge.myvideo.tv.billing.BalancePresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.network.ApiRequester;

public class BalanceActivity extends TvBaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.Root)
    View mRoot;
    @Bind(R.id.llFullBuffering)
    View mBuffering;
    @Bind(R.id.tvBalanceServices)
    TextView mTVBalance;
    @Bind(R.id.tvBalanceYours)
    TextView mTVBalanceYours;
    @Bind(R.id.tvBalanceNum)
    TextView mTVBalanceNum;
    @Bind(R.id.lvBalancePackets)
    ListView mLLBalancePacks;
    @Bind(R.id.tvBalanceGEL)
    TextView mTVBalanceGel;
    BalancePresenter balancePresenter;

    /**
     * These fields are read by the base class during its lifecycle, so they are set here, before
     * onCreate runs.
     */
    public BalanceActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_balance;
        screenName = "Balance Page";
    }
    @Override
    protected final void setupViews() {
    }

    @Override
    protected final void loadContent() {

        mTVBalance.setTypeface(TvApplication.getTypeface(2));
        mTVBalanceYours.setTypeface(TvApplication.getTypeface(2));
        mTVBalanceNum.setTypeface(TvApplication.getTypeface(2));
        mTVBalanceGel.setTypeface(TvApplication.getTypeface(2));
        mLLBalancePacks.setOnItemClickListener(this);

        loadBalance();

    }

    @Override
    public void onResume(){
        super.onResume();
        loadBalance();
    }

    /**
     * Sends an API request to the URL that TvApplication returns for key 21. The callback holds
     * this activity so it can fill the views when the response arrives.
     */
    private void loadBalance(){

        ApiRequester.request(TvApplication.getUrl(21),
                2,
                0,
                new BalanceLoadCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SubscriptionPackage packageItem = (SubscriptionPackage) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(this, BalancePackActivity.class);
        intent.putExtra("pack_id",packageItem.getPackId());
        startActivity(intent);
    }
}
