package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.CustomListRow;
import ge.myvideo.tv.Leanback.activities.LauncherActivity;
import ge.myvideo.tv.Leanback.activities.PromoActivity;
import ge.myvideo.tv.Leanback.presenters.AppCardPresenter;
import ge.myvideo.tv.Leanback.presenters.ButtonCardPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.ShortcutPresenter;
import ge.myvideo.tv.Leanback.presenters.UserCardPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.model2.DrawableItem;
import ge.myvideo.tv.library.model2.IndexHolder;
import ge.myvideo.tv.library.model2.NamedDrawable;
import ge.myvideo.tv.library.model2.ParamPair;
import ge.myvideo.tv.library.radio.RadioRequests;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Home screen: the main row first, then the optional apps row and the systems row. Which items
 * appear depends on FeatureFlags and the user session.
 */
public class LauncherFragment extends BrowseFragment {


    NamedDrawable logoutAction,settingsAction,speedTestAction,balanceAction,promoAction,
    updateAction,rebootAction,usbAction;
    ListRow systemsRow,appsRow;
    ArrayObjectAdapter rowsAdapter;

    long lastRefreshTime=0;

    // Inserts the main menu row at the top and starts loading its extra content.
    static void loadMainRow(LauncherFragment fragment) {
        HeaderItem header = new HeaderItem(fragment.getString(R.string.main));
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(DrawableItem.class, new ShortcutPresenter());
        presenterSelector.addClassPresenter(ParamPair.class, new UserCardPresenter());
        presenterSelector.addClassPresenter(IndexHolder.class, new AppCardPresenter());
        ArrayObjectAdapter mainAdapter = new ArrayObjectAdapter(presenterSelector);
        // Partner builds prepare the session before the user name and avatar are read for the
        // ParamPair below. Moving this call after that item would read them first.
        if (FeatureFlags.isPartnerBuild) {
            UserSession.prepareSession();
        }
        mainAdapter.add(new DrawableItem(fragment.getString(R.string.tv),
                fragment.getResources().getDrawable(R.drawable.icon_tv)));
        mainAdapter.add(new DrawableItem(fragment.getString(R.string.movies),
                fragment.getResources().getDrawable(R.drawable.icon_movies)));
        mainAdapter.add(new DrawableItem(fragment.getString(R.string.videos),
                fragment.getResources().getDrawable(R.drawable.icon_videos)));
        // The YouTube card is left out on partner builds and on restricted devices. The news app
        // card is left out only on partner builds.
        if (!FeatureFlags.isPartnerBuild && !FeatureFlags.isRestrictedDevice) {
            mainAdapter.add(new DrawableItem(fragment.getString(R.string.youtube),
                    fragment.getResources().getDrawable(R.drawable.icon_youtube)));
        }
        if (!FeatureFlags.isPartnerBuild) {
            mainAdapter.add(new IndexHolder(R.drawable.card_app_newsge_selector));
        }
        mainAdapter.add(new DrawableItem(fragment.getString(R.string.radio),
                fragment.getResources().getDrawable(R.drawable.icon_radio)));
        // The notifications card that LauncherItemClickListener opens NotificationsActivity for.
        mainAdapter.add(new IndexHolder(R.drawable.notifications_selector));
        // UserCardPresenter shows the name as the title and loads the value as the avatar URL.
        mainAdapter.add(new ParamPair(UserSession.getStoredUserName(), UserSession.getStoredAvatarUrl()));
        // The trend card exists only on partner builds and is always the last item in the row.
        if (FeatureFlags.isPartnerBuild) {
            mainAdapter.add(new DrawableItem("trend",
                    fragment.getResources().getDrawable(R.drawable.trend_square)));
        }
        ListRow mainRow = new ListRow(header, mainAdapter);
        // Inserted at index 0, so the main row stays first even when other rows were added
        // earlier. Its remaining content is loaded afterwards through LauncherRowsCallback.
        fragment.rowsAdapter.add(0, mainRow);
        fragment.rowsAdapter.notifyArrayItemRangeChanged(fragment.rowsAdapter.indexOf(mainRow), 1);
        RadioRequests.fetchStationList(new LauncherRowsCallback(fragment));
    }

    // Appends the row of third-party apps on partner builds.
    static void loadAppsRow(LauncherFragment fragment) {
        // Non-partner builds add no apps row and leave appsRow null.
        if (FeatureFlags.isPartnerBuild) {
            HeaderItem header = new HeaderItem(fragment.getString(R.string.apps));
            ArrayObjectAdapter appsAdapter = new ArrayObjectAdapter(new AppCardPresenter());
            appsAdapter.add(new IndexHolder(R.drawable.card_app_facebook_selector));
            appsAdapter.add(new IndexHolder(R.drawable.card_app_youtube_selector));
            appsAdapter.add(new IndexHolder(R.drawable.card_app_instagram_selector));
            appsAdapter.add(new IndexHolder(R.drawable.card_app_skype_selector));
            fragment.appsRow = new ListRow(header, appsAdapter);
            fragment.rowsAdapter.add(fragment.rowsAdapter.size(), fragment.appsRow);
            fragment.rowsAdapter.notifyArrayItemRangeChanged(fragment.rowsAdapter.indexOf(fragment.appsRow), 1);
        }
    }

    // Appends the row of system actions (balance, settings, logout, reboot...).
    static void loadSystemsRow(LauncherFragment fragment) {
        HeaderItem header = new HeaderItem(fragment.getString(R.string.systems));
        ButtonCardPresenter actionPresenter = new ButtonCardPresenter();
        ArrayObjectAdapter systemsAdapter = new ArrayObjectAdapter(actionPresenter);
        fragment.balanceAction = new NamedDrawable(fragment.getString(R.string.ballance),
                fragment.getResources().getDrawable(R.drawable.action_ballane_selector));
        fragment.promoAction = new NamedDrawable(fragment.getString(R.string.promo),
                fragment.getResources().getDrawable(R.drawable.action_promo_selector));
        fragment.speedTestAction = new NamedDrawable(fragment.getString(R.string.speed_test),
                fragment.getResources().getDrawable(R.drawable.action_speedtest_selector));
        fragment.settingsAction = new NamedDrawable(fragment.getString(R.string.settings),
                fragment.getResources().getDrawable(R.drawable.action_settings_selector));
        fragment.logoutAction = new NamedDrawable(fragment.getString(R.string.logout),
                fragment.getResources().getDrawable(R.drawable.action_logout_selector));
        fragment.updateAction = new NamedDrawable(fragment.getString(R.string.update),
                fragment.getResources().getDrawable(R.drawable.action_login_update_selector));
        fragment.rebootAction = new NamedDrawable(fragment.getString(R.string.reboot),
                fragment.getResources().getDrawable(R.drawable.action_restart_selector));
        fragment.usbAction = new NamedDrawable("USB",
                fragment.getResources().getDrawable(R.drawable.action_usb_selector));
        systemsAdapter.add(fragment.balanceAction);
        systemsAdapter.add(fragment.settingsAction);
        systemsAdapter.add(fragment.speedTestAction);
        // Visibility rules: logout is hidden when the session locks it, reboot and USB are hidden
        // on restricted devices, and promo appears only on partner builds.
        if (!UserSession.isLogoutLocked()) {
            systemsAdapter.add(fragment.logoutAction);
        }
        if (!FeatureFlags.isRestrictedDevice) {
            systemsAdapter.add(fragment.rebootAction);
            systemsAdapter.add(fragment.usbAction);
        }
        if (FeatureFlags.isPartnerBuild) {
            systemsAdapter.add(fragment.promoAction);
        }
        // The update action is only offered to these accounts.
        int userId = Integer.parseInt(UserSession.getStoredUserId());
        // The user id must be a decimal integer. Otherwise Integer.parseInt throws
        // NumberFormatException and the systems row is never added.
        if (userId == 1208714 || userId == 2 || userId == 21063 || userId == 34940) {
            systemsAdapter.add(fragment.updateAction);
        }
        // The systems row is a CustomListRow, so it gets textRowPresenter from
        // onActivityCreated rather than the ListRow presenter.
        fragment.systemsRow = new CustomListRow(header, systemsAdapter);
        fragment.rowsAdapter.add(fragment.rowsAdapter.size(), fragment.systemsRow);
        fragment.rowsAdapter.notifyArrayItemRangeChanged(fragment.rowsAdapter.indexOf(fragment.systemsRow), 1);
    }

    static void openSystemSettings(LauncherFragment fragment) {
        // This action string is the standard Settings.ACTION_SETTINGS.
        fragment.startActivity(new Intent("android.settings.SETTINGS"));
    }

    // androidx leanback creates the rows fragment in onCreateView only when headers are already
    // disabled (or the adapter has rows), so the headers state is set here before the view.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadersState(3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeadersState(3);


        setBrandColor(getResources().getColor(R.color.lb_playback_progress_color_no_theme));

        setOnItemViewClickedListener(new LauncherItemClickListener(this, (byte) 0));

        ListRowPresenter lbRowPresenter = new ListRowPresenter();

        lbRowPresenter.setShadowEnabled(true);


        lbRowPresenter.setHeaderPresenter(new RowHeaderPresenter());
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        // ListRow rows (main, apps) and CustomListRow rows (systems) get separate presenters. The
        // only setting that differs between them is the boolean passed to setShadowEnabled(...).
        presenterSelector.addClassPresenter(ListRow.class,lbRowPresenter);

        ListRowPresenter textRowPresenter = new ListRowPresenter();
        textRowPresenter.setHeaderPresenter(new RowHeaderPresenter());
        textRowPresenter.setShadowEnabled(false);
        presenterSelector.addClassPresenter(CustomListRow.class,textRowPresenter);

        // rowsAdapter must exist before i() starts loading, because the row loaders above write
        // into it.
        rowsAdapter = new ArrayObjectAdapter(presenterSelector);
        setAdapter(rowsAdapter);
        i();
        setBadgeDrawable(getResources().getDrawable(R.drawable.myvideo_badge));
    }

    @Override
    public void onResume() {
        super.onResume();
        UserSession.getDisplayName();
        String key = UserSession.getSessionKey();
       // An empty session key restarts the host activity with its own intent.
       if(key.isEmpty()){
            getActivity().startActivity(getActivity().getIntent());
        }
    }

    private void i() {
        ((LauncherActivity)getActivity()).beginBuffering();
        ApiRequester.request(TvApplication.getUrl(30), 2, 3600, new SectionsLoadCallback(this));
    }
    public final void refresh(){
        // Clears every row before reloading, so rows are rebuilt rather than added a second time.
        rowsAdapter.clear();
        i();
    }
    public final void openPromo(){
        // Opens the promo screen on top of this one.
        Intent myIntent = new Intent(getActivity(), PromoActivity.class);
        startActivity(myIntent);
    }
}
