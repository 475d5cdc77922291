/*
 * Shows one subscription package and offers to activate it or toggle its auto renewal. loadContent
 * binds the views, reads the package id from the intent, adds the action button and requests the
 * package details from url 22. A click on either action shows a yes/no dialog worded from
 * packageModel's state. The static helpers then send the matching request, activatePackage to url
 * 31 and toggleAutoRenewal to url 32. requestPending stops a second toggle from being sent until
 * clearPendingRequest resets it.
 */
package ge.myvideo.tv.Leanback.activities;

import android.app.AlertDialog;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRowPresenter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import ge.myvideo.tv.Leanback.CustomClasses.ChannelRowsFragment;
import ge.myvideo.tv.Leanback.CustomClasses.CustomAction;
import ge.myvideo.tv.Leanback.CustomClasses.CustomSwitchAction;
import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Detail activity for displaying the properties of a subscription package.
 */
public class DetailedBalanceActivityPrototype extends TvBaseActivity implements View.OnClickListener {

    ChannelRowsFragment rowsFragment;
    ArrayObjectAdapter detailRow;
    DetailsOverviewRowPresenter actionRow;
    /**
     * Set by toggleAutoRenewal and cleared only by clearPendingRequest; while it is true, toggles
     * are ignored.
     */
    boolean requestPending = false;

    CustomAction actionButton;
    CustomSwitchAction enableAction;

    /**
     * Package id from the intent extra pack_id, or "7" when the intent has no extras or no such
     * key.
     */
    private String packId;
    /**
     * Package shown on the page; onClick does nothing while it is null.
     */
    SubscriptionPackage packageModel;

    /**
     * The dialog cannot be cancelled, so only OK dismisses it, through NoOpClickListener.
     */
    static void showMessage(DetailedBalanceActivityPrototype prototype, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(prototype);
        builder.setTitle(message);
        builder.setCancelable(false).setPositiveButton("OK", new NoOpClickListener(prototype));
        builder.create().show();
    }

    /**
     * The null check makes this idempotent: repeated calls add a single switch to actionArea, with
     * a 20 pixel left margin, and its clicks go to this activity's onClick.
     */
    static void addAutoRenewSwitch(DetailedBalanceActivityPrototype prototype) {
        if (prototype.enableAction == null) {
            prototype.enableAction = new CustomSwitchAction(prototype);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 0);
            prototype.enableAction.setLayoutParams(params);
            prototype.actionArea.addView(prototype.enableAction);
            prototype.enableAction.setOnClickListener(prototype);
        }
    }

    // ignored while a previous auto renewal request is still pending
    static void toggleAutoRenewal(DetailedBalanceActivityPrototype prototype) {
        if (!prototype.requestPending) {
            prototype.requestPending = true;
            // The verb follows the current state: an enabled renewal sends "cancel", a disabled
            // one sends "enable". It fills the first placeholder of url 32, then come the package
            // id and renewal id.
            String action = prototype.packageModel.isAutoRenewalEnabled() ? "cancel" : "enable";
            ApiRequester.request(String.format(TvApplication.getUrl(32), action, prototype.packageModel.getPackId(),
                    prototype.packageModel.getAutoRenewalUniqcat()), 2, 3600, new MessageRefreshCallback(prototype));
        }
    }

    /**
     * Fills url 31 with the package id and price id. Unlike toggleAutoRenewal, it has no
     * pending-request guard.
     */
    static void activatePackage(DetailedBalanceActivityPrototype prototype) {
        ApiRequester.request(String.format(TvApplication.getUrl(31), prototype.packageModel.getPackId(),
                prototype.packageModel.getPriceId()), 2, 3600, new MessageCallback(prototype));
    }

    /**
     * Re-arms toggleAutoRenewal by clearing the flag; it returns false in every case.
     */
    static boolean clearPendingRequest(DetailedBalanceActivityPrototype prototype) {
        prototype.requestPending = false;
        return false;
    }

    /**
     * Configures the page through inherited fields: internet check on, its layout, and the screen
     * name.
     */
    public DetailedBalanceActivityPrototype() {
        checkInternet = true;
        layoutResId = R.layout.activity_detailed_balance_prototype;
        screenName = "Detailed Balance Activity Prototype Page";
    }

    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionArea)
    LinearLayout actionArea;

    @Override
    protected final void loadContent() {
        // Must precede every use of title, description and actionArea below.
        ButterKnife.bind(this);

        //read the package id from the incoming intent
        try {
            // If reading the extras throws, packId keeps its previous value.
            packId = getIntent().getExtras() != null ? getIntent().getExtras().getString("pack_id", "7") : "7";
        } catch (Exception e) {
            e.printStackTrace();
        }

        //modify UI
        rowsFragment = (ChannelRowsFragment) getFragmentManager().findFragmentById(R.id.customRowsFragment);
        title.setTypeface(TvApplication.getTypeface(2));
        description.setTypeface(TvApplication.getTypeface(0));
        // The activation button starts with fixed days and price values and reports clicks to
        // onClick.
        actionButton = new CustomAction(this);
        actionButton.setDays(23);
        actionButton.setPrice(28.0);
        actionArea.addView(actionButton);
        actionButton.setOnClickListener(this);

        // The details request is sent last, after the action button exists.
        loadPackageDetails();

    }

    /**
     * Requests the package details by appending packId to the url 22 base.
     */
    final void loadPackageDetails() {
        // The package id is appended directly to the url 22 base, for example "7" after the base
        // text.
        String apiUrl = TvApplication.getUrl(22) + packId;
        ApiRequester.request(apiUrl, 2, 3600, new BalanceDataCallback(this));
    }

    //click handler for autorenew and pack activation buttons
    @Override
    public void onClick(View v) {

        // Both dialog texts read packageModel's state, so a click before it is loaded does nothing.
        if (packageModel == null) {
            return;
        }
        // The two instanceof checks are independent, and each builds its own non-cancellable
        // dialog.
        if (v instanceof CustomSwitchAction) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The question text depends on whether auto renewal is currently enabled.
            String message = packageModel.isAutoRenewalEnabled() ? "ნამდვილად გსურთ ავტო განახლების გამორთვა?" : "ნამდვილად გსურთ ავტო განახლების ჩართვა?";
            builder.setTitle(message);
            builder.setCancelable(false).setPositiveButton(getString(R.string.yes), new ConfirmClickListener(this)).setNegativeButton(getString(R.string.no), new CancelClickListener(this));
            AlertDialog autoRenewAlert = builder.create();
            autoRenewAlert.show();
        }
        if (v instanceof CustomAction) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The question text depends on whether the package is already active.
            String message = packageModel.isActive() ? "ნამდვილად გსურთ პაკეტის გახანგრძლივება?" : "ნამდვილად გსურთ პაკეტის გააქტიურება?";
            builder.setTitle(message);
            builder.setCancelable(false).setPositiveButton(getString(R.string.yes), new RetryClickListener(this)).setNegativeButton(getString(R.string.no), new DismissClickListener(this));
            AlertDialog autoRenewAlert = builder.create();
            autoRenewAlert.show();
        }
    }
}
