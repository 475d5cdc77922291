package ge.myvideo.tv.library.bases;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import ge.myvideo.tv.library.AppConstants;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.ResourceIds;
import ge.myvideo.tv.library.StringResources;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.utils.ServerClock;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Builds the side drawer: an account header with the stored profile, plus the menu items.
 */
public final class NavigationDrawer {
	public com.mikepenz.materialdrawer.a.a_2 accountHeader;
	public com.mikepenz.materialdrawer.a_2 drawer;
	public com.mikepenz.materialdrawer.c.f profile;
	Activity activity;
	com.mikepenz.materialdrawer.b_2 onItemClickListener;
	private TextView packetView;
	private TextView daysLeftView;
	
	public NavigationDrawer(Activity activity, com.mikepenz.materialdrawer.b_2 onItemClickListener) {
		this.activity = activity;
    	this.onItemClickListener = onItemClickListener;
    	
    	// Restricted builds show the alternate user id instead of the stored one.
    	String customerId = FeatureFlags.RESTRICTED_BUILD ? UserSession.getAlternateUserId() : UserSession.getStoredUserId();   	

		profile = new com.mikepenz.materialdrawer.c.f()
			.b(UserSession.getStoredEmail()).c(customerId)
			.a(UserSession.getStoredAvatarUrl());

		accountHeader = new com.mikepenz.materialdrawer.a.d()
			.a(activity).a(AppConstants.drawer_top_background)
			.a().a(new com.mikepenz.materialdrawer.c.a.c_2[]{profile})
			.a(new DrawerCallback(this))
			.b();

		// Drawer Menu Items
    	com.mikepenz.materialdrawer.c.d balanceItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.balance))
    		.a(AppConstants.drawer_icon_balance).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d mainItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.main))
    		.a(AppConstants.drawer_icon_home).a(TvApplication.getTypeface(2)).b();
    	
    	com.mikepenz.materialdrawer.c.d tvItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.tv))
    		.a(AppConstants.drawer_icon_tv).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d videosItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.videos))
    		.a(AppConstants.drawer_icon_videos).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d moviesItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.movies))
    		.a(AppConstants.drawer_icon_movies).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d radioItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.radio))
    		.a(AppConstants.ic_radio_white_24dp).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d youtubeItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.youtube))
    		.a(AppConstants.ic_youtube_drawer).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d myPageItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.my_page))
    		.a(AppConstants.drawer_icon_user).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d speedTestItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.speed_test))
    		.a(AppConstants.ic_cloud_download_white_24dp).a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d settingsItem = (com.mikepenz.materialdrawer.c.d) new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.settings))
    		.a(AppConstants.ic_settings_white_24dp).o_().a(TvApplication.getTypeface(2)).b();

    	com.mikepenz.materialdrawer.c.d logoutItem = new com.mikepenz.materialdrawer.c.d()
    		.a(activity.getString(StringResources.logout))
    		.a(AppConstants.ic_exit_to_app_white_24dp).a(TvApplication.getTypeface(2)).b();
    	
    	// Positions follow the order of insertion, and the separators count as items. In
    	// restricted builds radio and YouTube are left out, so every later item moves up by up to
    	// two positions.
    	ArrayList<com.mikepenz.materialdrawer.c.a.b_2> items = new ArrayList<com.mikepenz.materialdrawer.c.a.b_2>();
    	items.add(mainItem);
    	items.add(tvItem);
    	items.add(videosItem);
    	items.add(moviesItem);
    	if (!FeatureFlags.RESTRICTED_BUILD)	items.add(radioItem);
    	if (!FeatureFlags.RESTRICTED_BUILD && !FeatureFlags.NO_YOUTUBE) {
    		items.add(youtubeItem);
    	}
    	items.add(new com.mikepenz.materialdrawer.c.b_2());
    	items.add(myPageItem);
    	items.add(balanceItem);
    	items.add(new com.mikepenz.materialdrawer.c.b_2());
    	items.add(speedTestItem);
    	items.add(settingsItem);
    	// Logout is offered only when the user is not renting.
    	if (!UserSession.isRenting()) {
    		items.add(logoutItem);
    	}

    	drawer = new com.mikepenz.materialdrawer.f()
    		.a(activity).b().c().a().a(accountHeader)
    		.a(items).a(onItemClickListener)
    		.d();
    	drawer.f();
    	drawer.b();
    	drawer.d().setSelector(AppConstants.list_item_selector);
    	drawer.d().setDrawSelectorOnTop(false);
    	drawer.d().getId();
    	drawer.d().setDividerHeight(10);
    	
    	// These lookups expect the header layout to contain the listed ids.
    	accountHeader.a().findViewById(ResourceIds.account_header_drawer_text_switcher).setVisibility(View.GONE);
    	packetView = (TextView) accountHeader.a().findViewById(ResourceIds.packet);
    	packetView.setTypeface(TvApplication.getTypeface(2));
    	daysLeftView = (TextView) accountHeader.a().findViewById(ResourceIds.daysleft); 
    	daysLeftView.setTypeface(TvApplication.getTypeface(2));
    	// Must come after packetView and daysLeftView are assigned, because updateBalance writes
    	// to both.
    	updateBalance();

    	// UID
    	TextView uid = (TextView) accountHeader.a().findViewById(ResourceIds.uid);
    	uid.setTypeface(TvApplication.getTypeface(4));
    	
    	// Email
    	TextView email = (TextView) accountHeader.a().findViewById(ResourceIds.account_header_drawer_email);
    	email.setTypeface(TvApplication.getTypeface(4));
    	
    	// Name
    	TextView name = (TextView) accountHeader.a().findViewById(ResourceIds.account_header_drawer_name);
    	name.setTypeface(TvApplication.getTypeface(4));
    	
    	// Hide balance in the restricted build
    	if(FeatureFlags.RESTRICTED_BUILD) {
    		// The balance item is removed from the built drawer by its current index, and the
    		// header fields that show the balance are hidden with it.
    		drawer.a(drawer.e().indexOf(balanceItem));
    		packetView.setVisibility(View.GONE);
    		daysLeftView.setVisibility(View.GONE);
    		accountHeader.a().findViewById(ResourceIds.seperator).setVisibility(View.GONE);
    	}
    }
	
	/**
	 * Re-reads the package and end date from preferences, then updates the drawer.
	 */
	public final void refresh() {
        updateBalance();
        drawer.a();
	}

	private void updateBalance() {
		packetView.setText(TvApplication.getAppContext().getText(StringResources.pack) + ": " + TvApplication.getPreferences().getString("balance_name", ""));
		// The end date is stored in seconds; 1000L keeps the multiplication in long, since int
		// would overflow for current epoch seconds. The default of 1 is in the past, so the days
		// text is left empty.
		long endDate = TvApplication.getPreferences().getInt("balance_end_date", 1) * 1000L;
		long now = ServerClock.getServerTime().getTime();
		long diff = endDate - now;
		// convert truncates toward zero. A difference of 2.7 days gives 2, and -0.5 days gives 0,
		// which still shows "0" followed by the day label.
		long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        if (days >= 0) {
        	daysLeftView.setText(days + " " + TvApplication.getAppContext().getString(StringResources.day));
        } else {
        	daysLeftView.setText("");
        }
	}
}
