package ge.myvideo.tv.Leanback.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v17.leanback.app.DetailsFragment;
import android.widget.Toast;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.ChannelCardPresenter;
import ge.myvideo.tv.Leanback.presenters.TitleSubtitlePresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.model2.TvChannel;
import ge.myvideo.tv.library.network.ApiRequester;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Details screen for one subscription package, chosen by the "pack_id" extra of the launching
 * intent. Buying the package and switching auto renewal each go through a confirmation dialog.
 */
public class BalanceDetailsFragment extends DetailsFragment  implements android.support.v17.leanback.widget.by {

    android.support.v17.leanback.widget.i rootAdapter;
    android.support.v17.leanback.widget.ai actionAdapter;
    android.support.v17.leanback.widget.aj detailsPresenterSelector;
    android.support.v17.leanback.widget.bo balanceRow;
    SubscriptionPackage packet;
    android.support.v17.leanback.widget.d buyPacketAction;
    android.support.v17.leanback.widget.d autoRenewAction;
    private String packId;

    /**
     * Lets requestAutoRenewalChange send only one change at a time; clearRequestPending resets it.
     */
    boolean requestPending = false;

    /**
     * Adds a row with the items parsed from the response; an empty row is removed again
     */
    static void showPackItems(BalanceDetailsFragment fragment, JSONArray items) {
        ChannelCardPresenter channelPresenter = new ChannelCardPresenter();
        android.support.v17.leanback.widget.i listAdapter = new android.support.v17.leanback.widget.i(channelPresenter);
        android.support.v17.leanback.widget.be header = new android.support.v17.leanback.widget.be("TV");
        List list = new ArrayList<>();
        for (int index = 0; index < items.length(); index++) {
            list.add(TvChannel.fromJson(items.optJSONObject(index)));
        }
        listAdapter.a(0, list);
        // balanceRow still refers to the previous row here and is replaced on the next line;
        // swapping the two lines would point this call at the new row instead.
        fragment.rootAdapter.a(fragment.rootAdapter.a(fragment.balanceRow), list.size());
        fragment.balanceRow = new android.support.v17.leanback.widget.bo(header, listAdapter);
        fragment.rootAdapter.b(fragment.balanceRow);
        // With no parsed items the row just added is taken out again, so an empty response leaves
        // no TV row.
        if (list.size() <= 0) {
            fragment.rootAdapter.c(fragment.balanceRow);
        }
    }

    /**
     * Flips the auto renewal state and updates the action's label and icon
     */
    static void toggleAutoRenewal(BalanceDetailsFragment fragment) {
        // Decides from the current flag: enabled becomes disabled and disabled becomes enabled.
        // The label, icon and flag always change together.
        if (fragment.packet.isAutoRenewEnabled()) {
            fragment.autoRenewAction.b(fragment.getString(R.string.isoff));
            fragment.autoRenewAction.a(fragment.getResources().getDrawable(R.drawable.new_switch_red));
            fragment.packet.setAutoRenewEnabled(false);
        } else {
            fragment.autoRenewAction.b(fragment.getString(R.string.ison));
            fragment.autoRenewAction.a(fragment.getResources().getDrawable(R.drawable.new_switch_green));
            fragment.packet.setAutoRenewEnabled(true);
        }
        fragment.rootAdapter.a(fragment.rootAdapter.a(fragment.actionAdapter), fragment.actionAdapter.e().size());
    }

    /**
     * Always returns false; the return value carries no state.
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
            // The operation follows the current state: "cancel" while auto renewal is on, "enable"
            // while it is off. The template fills operation, pack id and subscription id in that
            // order.
            String operation = fragment.packet.isAutoRenewEnabled() ? "cancel" : "enable";
            ApiRequester.request(String.format(TvApplication.getApiUrl(32), operation, fragment.packet.getPackId(),
                    fragment.packet.getSubscriptionId()), 2, 3600, new AutoRenewalRequestCallback(fragment));
        }
    }

    static void requestBuyPacket(BalanceDetailsFragment fragment) {
        // The template fills pack id first, then price id.
        ApiRequester.request(String.format(TvApplication.getApiUrl(31), fragment.packet.getPackId(),
                fragment.packet.getPriceId()), 2, 3600, new BuyPacketRequestCallback(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        detailsPresenterSelector = new android.support.v17.leanback.widget.aj(new TitleSubtitlePresenter());
        detailsPresenterSelector.g();
        android.support.v17.leanback.app.a_2.a(getActivity()).a(getActivity().getWindow());
        // Read as a String because BalanceBrowserFragment stores it as one. If the extra is
        // missing, loadDetails() appends the text "null" to the URL, since string concatenation
        // turns null into "null".
        packId = getActivity().getIntent().getStringExtra("pack_id");

        loadDetails();
    }

    /**
     * Loads details from Internet or cached storage
     */
    final void loadDetails() {
        ApiRequester.request(TvApplication.getApiUrl(22) + packId,2,3600,new BalanceDetailsLoadCallback(this));
    }

    @Override
    public final void a(android.support.v17.leanback.widget.d action) {
        Toast.makeText(getActivity(), action.toString(), Toast.LENGTH_SHORT).show();
        // Every action first shows its text as a toast. Id 2 asks about auto renewal, id 1 about
        // buying, and other ids stop after the toast.
        if (action.a()==2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Add the buttons
            builder.setTitle(getString(R.string.question_enable_autorenewal));
            // setCancelable(false) means the back key cannot dismiss the dialog; the user must
            // press Yes or No.
            builder.setMessage(getString(R.string.qeuestion_description_autorenewal)).setCancelable(false)
                    .setPositiveButton(getString(R.string.yes), new BalanceDialogRetryListener(this))
            .setNegativeButton(getString(R.string.no), new BalanceDialogDismissListener(this));

            // Create the AlertDialog
            Dialog dialog = builder.create();
            dialog.show();
        }


        if (action.a() == 1) {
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
