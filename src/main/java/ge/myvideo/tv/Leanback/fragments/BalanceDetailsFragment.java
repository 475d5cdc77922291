/*
 * Shows the details screen for one subscription package. onCreate reads the pack id from the
 * launching intent and requests the package details. A clicked action opens a yes/no dialog before
 * anything is sent. The static helpers take the fragment as an argument and work on its package
 * fields: showPackItems adds a row of parsed items, toggleAutoRenewal flips the stored renewal
 * flag and redraws the action, and the two request helpers send the renewal change or the purchase
 * through ApiRequester. The requestPending flag lets only one renewal change run at a time, until
 * clearRequestPending resets it.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.DetailsFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.DetailsOverviewRowPresenter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnActionClickedListener;
import android.widget.Toast;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.ChannelCardPresenter;
import ge.myvideo.tv.Leanback.presenters.TitleSubtitlePresenter;
import ge.myvideo.tv.library.api.BalanceLoader;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.model2.BalanceItem;
import ge.myvideo.tv.library.network.ApiRequester;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BalanceDetailsFragment extends DetailsFragment  implements OnActionClickedListener {

    ArrayObjectAdapter rootAdapter;
    DetailsOverviewRow actionAdapter;
    DetailsOverviewRowPresenter detailsPresenterSelector;
    ListRow balanceRow;
    SubscriptionPackage packet;
    Action buyPacketAction;
    Action autoRenewAction;
    private String packId;

    /**
     * Set by requestAutoRenewalChange and cleared only by clearRequestPending; while it is true,
     * further renewal change requests are dropped rather than queued.
     */
    boolean requestPending = false;

    /**
     * Adds a row with the items parsed from the response; an empty row is removed again
     */
    static void showPackItems(BalanceDetailsFragment fragment, JSONArray items) {
        ChannelCardPresenter channelPresenter = new ChannelCardPresenter();
        ArrayObjectAdapter listAdapter = new ArrayObjectAdapter(channelPresenter);
        HeaderItem header = new HeaderItem("TV");
        List list = new ArrayList<>();
        // A null array gives an empty list, so the row built below is added and then removed
        // again, and the screen shows no item row.
        for (int index = 0; items != null && index < items.length(); index++) {
            list.add(BalanceItem.fromJson(items.optJSONObject(index)));
        }
        listAdapter.addAll(0, list);
        fragment.rootAdapter.notifyArrayItemRangeChanged(fragment.rootAdapter.indexOf(fragment.balanceRow), list.size());
        fragment.balanceRow = new ListRow(header, listAdapter);
        fragment.rootAdapter.add(fragment.balanceRow);
        if (list.size() <= 0) {
            fragment.rootAdapter.remove(fragment.balanceRow);
        }
    }

    /**
     * Flips the auto renewal state and updates the action's label and icon
     */
    static void toggleAutoRenewal(BalanceDetailsFragment fragment) {
        // The label and switch icon are set before the flag flips, so they always show the new
        // state: an enabled package gets the off label and the red switch, then is marked
        // disabled.
        if (fragment.packet.isAutoRenewalEnabled()) {
            fragment.autoRenewAction.setLabel2(fragment.getString(R.string.isoff));
            fragment.autoRenewAction.setIcon(fragment.getResources().getDrawable(R.drawable.new_switch_red));
            fragment.packet.setAutoRenewalEnabled(false);
        } else {
            fragment.autoRenewAction.setLabel2(fragment.getString(R.string.ison));
            fragment.autoRenewAction.setIcon(fragment.getResources().getDrawable(R.drawable.new_switch_green));
            fragment.packet.setAutoRenewalEnabled(true);
        }
        // Tells the root adapter that the overview row holding the actions changed, so the new
        // label and icon are drawn.
        fragment.rootAdapter.notifyArrayItemRangeChanged(fragment.rootAdapter.indexOf(fragment.actionAdapter), fragment.actionAdapter.getActions().size());
    }

    /**
     * Always returns false, so the result carries nothing beyond the reset.
     */
    static boolean clearRequestPending(BalanceDetailsFragment fragment) {
        fragment.requestPending = false;
        return false;
    }

    /**
     * Sends the auto renewal change unless a request is already running
     */
    static void requestAutoRenewalChange(BalanceDetailsFragment fragment) {
        if (!fragment.requestPending) {
            fragment.requestPending = true;
            // The operation comes from the state before any toggle: an enabled package sends
            // "cancel" and a disabled one sends "enable". The string fills the first placeholder
            // of the request URL, followed by the pack id and the renewal category value.
            String operation = fragment.packet.isAutoRenewalEnabled() ? "cancel" : "enable";
            ApiRequester.request(String.format(TvApplication.getUrl(32), operation, fragment.packet.getPackId(),
                    fragment.packet.getAutoRenewalUniqcat()), 2, 3600, new BalanceResultCallback(fragment));
        }
    }

    static void requestBuyPacket(BalanceDetailsFragment fragment) {
        ApiRequester.request(String.format(TvApplication.getUrl(31), fragment.packet.getPackId(),
                fragment.packet.getPriceId()), 2, 3600, new BalanceRefreshCallback(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        detailsPresenterSelector = new DetailsOverviewRowPresenter(new TitleSubtitlePresenter());
        detailsPresenterSelector.setSelectEffectEnabled(false);
        BackgroundManager.getInstance(getActivity()).attach(getActivity().getWindow());
        // The browse screen stores the pack id here as a decimal string, so it is appended to the
        // details URL as text.
        packId = getActivity().getIntent().getStringExtra("pack_id");

        loadDetails();
    }

    /**
     * Loads details from Internet or cached storage
     */
    final void loadDetails() {
        // The response goes to BalanceDetailsLoadCallback, which is given this fragment.
        ApiRequester.request(TvApplication.getUrl(22) + packId,2,3600,new BalanceDetailsLoadCallback(this));
    }

    /**
     * Reloads the stored balance after a purchase.
     */
    final void refreshBalance() {
        BalanceLoader.fetchBalance(null);
    }

    @Override
    public final void onActionClicked(Action action) {
        // Every click shows a toast with the action's text form before the id checks, including
        // clicks whose id opens no dialog.
        Toast.makeText(getActivity(), action.toString(), Toast.LENGTH_SHORT).show();
        // Id 2 asks before changing auto renewal and id 1 asks before buying; any other id gets
        // only the toast. Both dialogs are not cancelable, so the user must pick yes or no.
        if (action.getId()==2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Add the buttons
            builder.setTitle(getString(R.string.question_enable_autorenewal));
            builder.setMessage(getString(R.string.qeuestion_description_autorenewal)).setCancelable(false)
                    .setPositiveButton(getString(R.string.yes), new BalanceDialogRetryListener(this))
            .setNegativeButton(getString(R.string.no), new BalanceDialogDismissListener(this));

            // Create the AlertDialog
            Dialog dialog = builder.create();
            dialog.show();
        }


        if (action.getId() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Add the buttons
            builder.setTitle(getString(R.string.question_buy_packet));
            builder.setMessage(getString(R.string.question_desc_buy_packet)).setCancelable(false)
                    .setPositiveButton(getString(R.string.yes), new BalanceDialogConfirmListener(this))
                    .setNegativeButton(getString(R.string.no), new BalanceDialogCancelListener(this));

            // Create the AlertDialog
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
