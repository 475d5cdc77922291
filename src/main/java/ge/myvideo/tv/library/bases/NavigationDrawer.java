/*
 * Builds the side menu and account header for an activity, all in the constructor, from the stored
 * user session, feature flags and saved balance preferences. Menu entries are created, filtered
 * into a list by the build flags and the renting state, and handed to the drawer builder with the
 * caller's click listener. The drawer is then left closed with nothing selected, the header's text
 * views get their typefaces, and the pack name and days left are filled in. refresh re-reads the
 * balance and opens the drawer.
 */
package ge.myvideo.tv.library.bases;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import ge.myvideo.tv.library.AppConstants;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.ResourceIds;
import ge.myvideo.tv.library.ResourceLayouts;
import ge.myvideo.tv.library.StringResources;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.utils.ServerClock;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class NavigationDrawer {
	public AccountHeader accountHeader;
	public Drawer drawer;
	public ProfileDrawerItem profile;
	Activity activity;
	Drawer.OnDrawerItemClickListener onItemClickListener;
	private TextView packetView;
	private TextView daysLeftView;
	
	public NavigationDrawer(Activity activity, Drawer.OnDrawerItemClickListener onItemClickListener) {
		this.activity = activity;
    	this.onItemClickListener = onItemClickListener;
    	
    	// Restricted builds show a different identifier in the profile's email slot, under the
    	// stored email shown as the name.
    	String customerId = FeatureFlags.RESTRICTED_BUILD ? UserSession.getKatvId() : UserSession.getStoredUserId();   	

		profile = new ProfileDrawerItem()
			.withName(UserSession.getStoredEmail()).withEmail(customerId)
			.withIcon(UserSession.getStoredAvatarUrl());

		accountHeader = new AccountHeaderBuilder()
			.withActivity(activity).withHeaderBackground(AppConstants.drawer_top_background)
			.withAccountHeader(ResourceLayouts.drawer_header).addProfiles(new IProfile[]{profile})
			.withOnAccountHeaderListener(new DrawerCallback(this))
			.build();

		// Drawer Menu Items
    	PrimaryDrawerItem balanceItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.balance))
    		.withIcon(AppConstants.drawer_icon_balance).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem mainItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.main))
    		.withIcon(AppConstants.drawer_icon_home).withTypeface(TvApplication.getTypeface(2));
    	
    	PrimaryDrawerItem tvItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.tv))
    		.withIcon(AppConstants.drawer_icon_tv).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem videosItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.videos))
    		.withIcon(AppConstants.drawer_icon_videos).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem moviesItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.movies))
    		.withIcon(AppConstants.drawer_icon_movies).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem radioItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.radio))
    		.withIcon(AppConstants.ic_radio_white_24dp).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem youtubeItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.youtube))
    		.withIcon(AppConstants.ic_youtube_drawer).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem myPageItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.my_page))
    		.withIcon(AppConstants.drawer_icon_user).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem speedTestItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.speed_test))
    		.withIcon(AppConstants.ic_cloud_download_white_24dp).withTypeface(TvApplication.getTypeface(2));

    	// withCheckable(false) is set only on this entry; the cast gives the chained result back
    	// the PrimaryDrawerItem type.
    	PrimaryDrawerItem settingsItem = (PrimaryDrawerItem) new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.settings))
    		.withIcon(AppConstants.ic_settings_white_24dp).withCheckable(false).withTypeface(TvApplication.getTypeface(2));

    	PrimaryDrawerItem logoutItem = new PrimaryDrawerItem()
    		.withName(activity.getString(StringResources.logout))
    		.withIcon(AppConstants.ic_exit_to_app_white_24dp).withTypeface(TvApplication.getTypeface(2));
    	
    	// List order is menu order. Example: a non-restricted build with YouTube and a user who is
    	// not renting gets 13 entries: main, tv, videos, movies, radio, youtube, divider, my page,
    	// balance, divider, speed test, settings, logout.
    	ArrayList<IDrawerItem> items = new ArrayList<IDrawerItem>();
    	items.add(mainItem);
    	items.add(tvItem);
    	items.add(videosItem);
    	items.add(moviesItem);
    	if (!FeatureFlags.RESTRICTED_BUILD)	items.add(radioItem);
    	if (!FeatureFlags.RESTRICTED_BUILD && !FeatureFlags.NO_YOUTUBE) {
    		items.add(youtubeItem);
    	}
    	items.add(new DividerDrawerItem());
    	items.add(myPageItem);
    	items.add(balanceItem);
    	items.add(new DividerDrawerItem());
    	items.add(speedTestItem);
    	items.add(settingsItem);
    	// Renting users get no logout entry.
    	if (!UserSession.isRenting()) {
    		items.add(logoutItem);
    	}

    	drawer = new DrawerBuilder()
    		.withActivity(activity).withTranslucentStatusBar(false).withActionBarDrawerToggle(false).withSelectedItem(-1).withAccountHeader(accountHeader)
    		.withDrawerItems(items).withOnDrawerItemClickListener(onItemClickListener)
    		.build();
    	// Position -1 selects no entry, and false keeps the click listener from firing, so no
    	// screen is opened at start.
    	drawer.setSelection(-1, false);
    	drawer.closeDrawer();
    	// The library's content frame is clickable; from API 26 that also makes it focusable
    	// (focusable="auto"), and it then takes the D-pad focus from the screen it holds.
    	drawer.getContent().setFocusable(false);
    	drawer.getListView().setSelector(AppConstants.list_item_selector);
    	drawer.getListView().setDrawSelectorOnTop(false);
    	drawer.getListView().getId();
    	drawer.getListView().setDividerHeight(10);
    	
    	// The header's text switcher is hidden for every user.
    	accountHeader.getView().findViewById(ResourceIds.account_header_drawer_text_switcher).setVisibility(View.GONE);
    	packetView = (TextView) accountHeader.getView().findViewById(ResourceIds.packet);
    	packetView.setTypeface(TvApplication.getTypeface(2));
    	daysLeftView = (TextView) accountHeader.getView().findViewById(ResourceIds.daysleft); 
    	daysLeftView.setTypeface(TvApplication.getTypeface(2));
    	// updateBalance writes to packetView and daysLeftView, so it must run after the two
    	// lookups above.
    	updateBalance();

    	// UID
    	TextView uid = (TextView) accountHeader.getView().findViewById(ResourceIds.uid);
    	uid.setTypeface(TvApplication.getTypeface(4));
    	
    	// Email
    	TextView email = (TextView) accountHeader.getView().findViewById(ResourceIds.account_header_drawer_email);
    	email.setTypeface(TvApplication.getTypeface(4));
    	
    	// Name
    	TextView name = (TextView) accountHeader.getView().findViewById(ResourceIds.account_header_drawer_name);
    	name.setTypeface(TvApplication.getTypeface(4));
    	
    	// Hide balance in the restricted build
    	if(FeatureFlags.RESTRICTED_BUILD) {
    		// The balance entry was added to the list above; its position in the built drawer is
    		// looked up and that entry removed, and the header's pack, days-left and separator
    		// views are hidden.
    		drawer.removeItem(drawer.getDrawerItems().indexOf(balanceItem));
    		packetView.setVisibility(View.GONE);
    		daysLeftView.setVisibility(View.GONE);
    		accountHeader.getView().findViewById(ResourceIds.seperator).setVisibility(View.GONE);
    	}
    }
	
	public final void refresh() {
        // Balance is re-read before opening so the header shows the latest saved values.
        updateBalance();
        drawer.openDrawer();
	}

	private void updateBalance() {
		// With no saved pack name, only the label and colon are shown.
		packetView.setText(TvApplication.getAppContext().getText(StringResources.pack) + ": " + TvApplication.getPreferences().getString("balance_name", ""));
		// The end date is stored in seconds and scaled to milliseconds; the default 1 gives 1000
		// ms, a time long past, so days comes out negative and the text is cleared.
		long endDate = TvApplication.getPreferences().getInt("balance_end_date", 1) * 1000L;
		long now = ServerClock.getServerTime().getTime();
		long diff = endDate - now;
		// The conversion truncates toward zero: an end 1.5 days ahead (129,600,000 ms) gives 1,
		// and an end less than a day past still gives 0, which is shown.
		long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        if (days >= 0) {
        	daysLeftView.setText(days + " " + TvApplication.getAppContext().getString(StringResources.day));
        } else {
        	daysLeftView.setText("");
        }
	}
}
