package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bp;
import android.support.v17.leanback.widget.i;
import android.support.v17.leanback.widget.v;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.AlternatePageRow;
import ge.myvideo.tv.Leanback.activities.LauncherActivity;
import ge.myvideo.tv.Leanback.activities.PromoActivity;
import ge.myvideo.tv.Leanback.presenters.AppCardPresenter;
import ge.myvideo.tv.Leanback.presenters.CategoryCardPresenter;
import ge.myvideo.tv.Leanback.presenters.MainRowItemPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.SystemActionPresenter;
import ge.myvideo.tv.Leanback.presenters.UserInfoPresenter;
import ge.myvideo.tv.library.AppFlavor;
import ge.myvideo.tv.library.api.ContentLoader;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.model2.AppItem;
import ge.myvideo.tv.library.model2.CategoryItem;
import ge.myvideo.tv.library.model2.MainRowItem;
import ge.myvideo.tv.library.model2.NamedDrawable;
import ge.myvideo.tv.library.model2.UserInfoItem;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Home screen: the main row first, then the optional apps row and the systems row. Which items
 * appear depends on AppFlavor and the user session.
 */
public class LauncherFragment extends BrowseFragment {


    NamedDrawable logoutAction,settingsAction,speedTestAction,balanceAction,promoAction,
    updateAction,rebootAction,usbAction;
    bo systemsRow,appsRow;
    i rowsAdapter;

    long lastRefreshTime=0;

    // Inserts the main menu row at the top and starts loading its extra content.
    static void loadMainRow(LauncherFragment fragment) {
        be header = new be(fragment.getString(R.string.main));
        v presenterSelector = new v();
        presenterSelector.a(CategoryItem.class, new CategoryCardPresenter());
        presenterSelector.a(UserInfoItem.class, new UserInfoPresenter());
        presenterSelector.a(MainRowItem.class, new MainRowItemPresenter());
        presenterSelector.a(AppItem.class, new AppCardPresenter());
        i mainAdapter = new i(presenterSelector);
        // Partner builds prepare the session before the user name and balance are read for the
        // UserInfoItem below. Moving this call after that item would read them first.
        if (AppFlavor.isPartnerBuild) {
            UserSession.prepareSession();
        }
        mainAdapter.b(new CategoryItem(fragment.getString(R.string.tv),
                fragment.getResources().getDrawable(R.drawable.icon_tv)));
        mainAdapter.b(new CategoryItem(fragment.getString(R.string.movies),
                fragment.getResources().getDrawable(R.drawable.icon_movies)));
        mainAdapter.b(new CategoryItem(fragment.getString(R.string.videos),
                fragment.getResources().getDrawable(R.drawable.icon_videos)));
        // The YouTube card is left out on partner builds and on restricted devices. The news app
        // card is left out only on partner builds.
        if (!AppFlavor.isPartnerBuild && !AppFlavor.isRestrictedDevice) {
            mainAdapter.b(new CategoryItem(fragment.getString(R.string.youtube),
                    fragment.getResources().getDrawable(R.drawable.icon_youtube)));
        }
        if (!AppFlavor.isPartnerBuild) {
            mainAdapter.b(new AppItem(R.drawable.card_app_newsge_selector));
        }
        mainAdapter.b(new CategoryItem(fragment.getString(R.string.radio),
                fragment.getResources().getDrawable(R.drawable.icon_radio)));
        mainAdapter.b(new UserInfoItem(UserSession.getUserName(), UserSession.getUserBalance()));
        // The trend card exists only on partner builds and is always the last item in the row.
        if (AppFlavor.isPartnerBuild) {
            mainAdapter.b(new CategoryItem("trend",
                    fragment.getResources().getDrawable(R.drawable.trend_square)));
        }
        bo mainRow = new bo(header, mainAdapter);
        // Inserted at index 0, so the main row stays first even when other rows were added
        // earlier. Its remaining content is loaded afterwards through MainRowLoadCallback.
        fragment.rowsAdapter.a(0, mainRow);
        fragment.rowsAdapter.a(fragment.rowsAdapter.a(mainRow), 1);
        ContentLoader.load(new MainRowLoadCallback(fragment));
    }

    // Appends the row of third-party apps on partner builds.
    static void loadAppsRow(LauncherFragment fragment) {
        // Non-partner builds add no apps row and leave appsRow null.
        if (AppFlavor.isPartnerBuild) {
            be header = new be(fragment.getString(R.string.apps));
            i appsAdapter = new i(new AppCardPresenter());
            appsAdapter.b(new AppItem(R.drawable.card_app_facebook_selector));
            appsAdapter.b(new AppItem(R.drawable.card_app_youtube_selector));
            appsAdapter.b(new AppItem(R.drawable.card_app_instagram_selector));
            appsAdapter.b(new AppItem(R.drawable.card_app_skype_selector));
            fragment.appsRow = new bo(header, appsAdapter);
            fragment.rowsAdapter.a(fragment.rowsAdapter.a(), fragment.appsRow);
            fragment.rowsAdapter.a(fragment.rowsAdapter.a(fragment.appsRow), 1);
        }
    }

    // Appends the row of system actions (balance, settings, logout, reboot...).
    static void loadSystemsRow(LauncherFragment fragment) {
        be header = new be(fragment.getString(R.string.systems));
        SystemActionPresenter actionPresenter = new SystemActionPresenter();
        i systemsAdapter = new i(actionPresenter);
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
        systemsAdapter.b(fragment.balanceAction);
        systemsAdapter.b(fragment.settingsAction);
        systemsAdapter.b(fragment.speedTestAction);
        // Visibility rules: logout is hidden when the session locks it, reboot and USB are hidden
        // on restricted devices, and promo appears only on partner builds.
        if (!UserSession.isLogoutLocked()) {
            systemsAdapter.b(fragment.logoutAction);
        }
        if (!AppFlavor.isRestrictedDevice) {
            systemsAdapter.b(fragment.rebootAction);
            systemsAdapter.b(fragment.usbAction);
        }
        if (AppFlavor.isPartnerBuild) {
            systemsAdapter.b(fragment.promoAction);
        }
        // The update action is only offered to these accounts.
        int userId = Integer.parseInt(UserSession.getUserId());
        // The user id must be a decimal integer. Otherwise Integer.parseInt throws
        // NumberFormatException and the systems row is never added.
        if (userId == 1208714 || userId == 2 || userId == 21063 || userId == 34940) {
            systemsAdapter.b(fragment.updateAction);
        }
        // The systems row is an AlternatePageRow, so it gets textRowPresenter from
        // onActivityCreated rather than the bo presenter.
        fragment.systemsRow = new AlternatePageRow(header, systemsAdapter);
        fragment.rowsAdapter.a(fragment.rowsAdapter.a(), fragment.systemsRow);
        fragment.rowsAdapter.a(fragment.rowsAdapter.a(fragment.systemsRow), systemsAdapter.a());
    }

    static void openSystemSettings(LauncherFragment fragment) {
        // This action string is the standard Settings.ACTION_SETTINGS.
        fragment.startActivity(new Intent("android.settings.SETTINGS"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c(3);


        a(getResources().getColor(R.color.lb_playback_progress_color_no_theme));

        a(new LauncherItemClickListener(this));

        bp lbRowPresenter = new bp();

        lbRowPresenter.a(true);


        lbRowPresenter.a(new RowHeaderPresenter());
        v presenterSelector = new v();
        // bo rows (main, apps) and AlternatePageRow rows (systems) get separate presenters. The
        // only setting that differs between them is the boolean passed to a(...).
        presenterSelector.a(bo.class,lbRowPresenter);

        android.support.v17.leanback.widget.bp textRowPresenter = new android.support.v17.leanback.widget.bp();
        textRowPresenter.a(new RowHeaderPresenter());
        textRowPresenter.a(false);
        presenterSelector.a(AlternatePageRow.class,textRowPresenter);

        // rowsAdapter must exist before i() starts loading, because the row loaders above write
        // into it.
        rowsAdapter = new i(presenterSelector);
        a(rowsAdapter);
        i();
        a(getResources().getDrawable(R.drawable.myvideo_badge));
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
        ApiRequester.request(TvApplication.getString(30), 2, 3600, new SectionsLoadCallback(this));
    }
    public final void g(){
        // Clears every row before reloading, so rows are rebuilt rather than added a second time.
        rowsAdapter.b();
        i();
    }
    public final void h(){
        // Opens the promo screen on top of this one.
        Intent myIntent = new Intent(getActivity(), PromoActivity.class);
        startActivity(myIntent);
    }
}
