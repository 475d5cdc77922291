/*
 * Routes clicks on launcher cards to the matching screen, external app or action. onItemClicked
 * tests the clicked object's runtime type in turn: DrawableItem cards are matched by name against
 * fixed literals and localized string resources, IndexHolder cards by drawable resource id,
 * NamedDrawable actions by identity against fields of the LauncherFragment, and content models
 * (UserProfile, Channel, Movie, VideoDetails) open their own screens. Many branches start an
 * activity from the fragment, while the update action sends a Volley request whose success is
 * handled by VersionCheckCallback. The listener keeps no state beyond the fragment reference.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.BalanceBrowserActivity;
import ge.myvideo.tv.Leanback.activities.BalanceHelperActivity;
import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.Leanback.activities.MovieBrowserActivity;
import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.MoviesGridActivity;
import ge.myvideo.tv.Leanback.activities.NewsBrowserActivity;
import ge.myvideo.tv.Leanback.activities.NotificationsActivity;
import ge.myvideo.tv.Leanback.activities.PersonalBrowserActivity;
import ge.myvideo.tv.Leanback.activities.RadioStationsBrowserActivity;
import ge.myvideo.tv.Leanback.activities.UsbBrowserActivity;
import ge.myvideo.tv.Leanback.activities.UserChannelGridActivity;
import ge.myvideo.tv.Leanback.activities.VideoBrowserActivity;
import ge.myvideo.tv.Leanback.activities.VideoGridActivity;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.Leanback.activities.YoutubeActivity;
import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.activity.TvTvActivity;
import ge.myvideo.tv.activity.tools.SpeedTestActivity;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.utils.AppLauncher;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model.UserProfile;
import ge.myvideo.tv.library.model2.DrawableItem;
import ge.myvideo.tv.library.model2.IndexHolder;
import ge.myvideo.tv.library.model2.NamedDrawable;
import ge.myvideo.tv.library.model2.ParamPair;
import ge.myvideo.tv.library.model2.VideoDetails;

/**
 * Holds only the owning fragment, which supplies the activity for intents, the string resources
 * for name matching and the action objects compared below.
 */
final class LauncherItemClickListener implements OnItemViewClickedListener {
    final LauncherFragment fragment;

    /**
     * Private, so instances come from the package-level constructor at the end of the class, which
     * forwards here.
     */
    private LauncherItemClickListener(LauncherFragment launcherFragment) {
        this.fragment = launcherFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object object, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Cards are identified by display name, either a fixed literal like this one or a resource
        // text fetched with getString on each click. A card's name must match that text exactly
        // for its branch to run.
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals("CAT")) {
            Intent intent = new Intent(this.fragment.getActivity(), UserChannelGridActivity.class);
            // The channel id is passed as a String extra under channelID, the same key the
            // UserProfile branch fills with a user's id.
            intent.putExtra("channelID", "428265");
            this.fragment.startActivity(intent);
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals("TEST")) {
            Intent intent = new Intent(this.fragment.getActivity(), VideoGridActivity.class);
            this.fragment.startActivity(intent);
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals(this.fragment.getString(R.string.videos))) {
            Intent intent = new Intent(this.fragment.getActivity(), VideoBrowserActivity.class);
            this.fragment.startActivity(intent);
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals("test")) {
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivityPrototype.class);
            this.fragment.startActivity(intent);
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals(this.fragment.getString(R.string.movies))) {
            Intent intent = new Intent(this.fragment.getActivity(), MovieBrowserActivity.class);
            this.fragment.startActivity(intent);
        }
        // This is compared with a fixed literal rather than a string resource, so the movie grid
        // opens only when the card's name is exactly this text.
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals("\u10e4\u10d8\u10da\u10db\u10d4\u10d1\u10d82")) {
            Intent intent = new Intent(this.fragment.getActivity(), MoviesGridActivity.class);
            this.fragment.startActivity(intent);
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals(this.fragment.getString(R.string.my_page))) {
            Intent intent = new Intent(this.fragment.getActivity(), PersonalBrowserActivity.class);
            this.fragment.startActivity(intent);
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals(this.fragment.getString(R.string.radio))) {
            Intent intent = new Intent(this.fragment.getActivity(), RadioStationsBrowserActivity.class);
            this.fragment.startActivity(intent);
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals(this.fragment.getString(R.string.tv))) {
            // The TV section opens through TvTvActivity.start instead of an intent built here.
            TvTvActivity.start(this.fragment.getActivity());
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals(this.fragment.getString(R.string.promo))) {
            // The fragment handles promo itself, and the promoAction NamedDrawable further down
            // reaches the same method.
            this.fragment.openPromo();
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals(this.fragment.getString(R.string.youtube))) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), YoutubeActivity.class));
            // Unlike the branches above, this one returns at once, so no later check runs for this
            // card.
            return;
        }
        if (object instanceof DrawableItem && ((DrawableItem)object).getName().equals("trend")) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), NewsBrowserActivity.class));
            return;
        }
        // Any ParamPair opens the personal page, whatever it holds.
        if (object instanceof ParamPair) {
            Intent intent = new Intent(this.fragment.getActivity(), PersonalBrowserActivity.class);
            this.fragment.startActivity(intent);
        }
        if (object instanceof IndexHolder) {
            // Both the news card and the trend card choose the news screen here. The checks that
            // follow may replace this intent or return before it is used.
            Intent intent = ((IndexHolder)object).getIndex() == R.drawable.card_app_newsge_selector ? new Intent(this.fragment.getActivity(), NewsBrowserActivity.class) : null;
            if (((IndexHolder)object).getIndex() == R.drawable.card_app_trend) {
                intent = new Intent(this.fragment.getActivity(), NewsBrowserActivity.class);
            }
            // External-app cards pass a package name to AppLauncher and return, so the
            // startActivity at the end of this block is never reached for them.
            if (((IndexHolder)object).getIndex() == R.drawable.card_app_facebook_selector) {
                AppLauncher.launchApp(this.fragment.getActivity(), "com.facebook.katana");
                return;
            }
            if (((IndexHolder)object).getIndex() == R.drawable.card_app_skype_selector) {
                AppLauncher.launchApp(this.fragment.getActivity(), "com.skype.raider");
                return;
            }
            if (((IndexHolder)object).getIndex() == R.drawable.card_app_instagram_selector) {
                AppLauncher.launchApp(this.fragment.getActivity(), "com.instagram.android");
                return;
            }
            if (((IndexHolder)object).getIndex() == R.drawable.card_app_youtube_selector) {
                // With HELPER_MODE on, the external package is launched. Otherwise the in-app
                // YoutubeActivity opens.
                if (FeatureFlags.HELPER_MODE.booleanValue()) {
                    AppLauncher.launchApp(this.fragment.getActivity(), "com.google.android.youtube");
                    return;
                }
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), YoutubeActivity.class));
                return;
            }
            // target keeps the intent chosen above unless the card is the notifications card,
            // which switches it to NotificationsActivity.
            Intent target = intent;
            if (((IndexHolder)object).getIndex() == R.drawable.notifications_selector) {
                target = new Intent(this.fragment.getActivity(), NotificationsActivity.class);
            }
            this.fragment.startActivity(target);
        }
        if (object instanceof UserProfile) {
            Intent intent = new Intent(this.fragment.getActivity(), UserChannelGridActivity.class);
            // The numeric user id is turned into a String by concatenation, matching the String
            // extra the CAT branch passes under the same key.
            intent.putExtra("channelID", "" + ((UserProfile)object).getUserId());
            this.fragment.getActivity().startActivity(intent);
        }
        if (object instanceof Channel) {
            // Precondition: a Channel sits in a ListRow whose adapter is an ArrayObjectAdapter,
            // otherwise these casts throw ClassCastException.
            ArrayObjectAdapter adapter = (ArrayObjectAdapter)((ListRow)row).getAdapter();
            // Saves the channel's position within its row as latestChannel, so the third card
            // stores 2. commit writes synchronously, so the value is stored before TvTvActivity is
            // started.
            TvApplication.getPreferences().edit().putInt("latestChannel", adapter.indexOf(object)).commit();
            Integer.valueOf(adapter.indexOf(object));
            TvTvActivity.start(this.fragment.getActivity());
        }
        if (object instanceof Movie) {
            // Movies open their details screen by id. Videos, below, go straight to the player by
            // videoId.
            MovieDetailsActivity.start(this.fragment.getActivity(), ((Movie)object).id);
        }
        if (object instanceof VideoDetails) {
            VideoDetails details = (VideoDetails)object;
            VideoPlayerActivity.start(this.fragment.getActivity(), details.videoId);
        }
        if (object instanceof NamedDrawable) {
            NamedDrawable action = (NamedDrawable)object;
            // Actions are matched by reference against the fragment's own NamedDrawable fields, so
            // only those exact instances trigger these branches.
            if (action == this.fragment.settingsAction) {
                LauncherFragment.openSystemSettings(this.fragment);
            }
            if (action == this.fragment.logoutAction) {
                ((TvBaseActivity)this.fragment.getActivity()).confirmExit();
            }
            if (action == this.fragment.balanceAction) {
                // HELPER_MODE decides which of the two balance screens opens.
                Intent intent = FeatureFlags.HELPER_MODE.booleanValue() ? new Intent(this.fragment.getActivity(), BalanceHelperActivity.class) : new Intent(this.fragment.getActivity(), BalanceBrowserActivity.class);
                this.fragment.getActivity().startActivity(intent);
            }
            if (action == this.fragment.speedTestAction) {
                Intent intent = new Intent(this.fragment.getActivity(), SpeedTestActivity.class);
                this.fragment.getActivity().startActivity(intent);
            }
            if (action == this.fragment.promoAction) {
                this.fragment.openPromo();
            }
            if (action == this.fragment.usbAction) {
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), UsbBrowserActivity.class));
            }
            if (action == this.fragment.updateAction) {
                // The URL comes from TvApplication.getUrl(7). A successful JSON reply goes to
                // VersionCheckCallback, and any Volley error shows a long toast.
                String url = TvApplication.getUrl(7);
                TvApplication.getRequestQueue().add(new com.android.volley.toolbox.JsonObjectRequest(url, new VersionCheckCallback(this), new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // fragment is the enclosing listener's field, reached from inside the
                        // anonymous error listener.
                        android.widget.Toast.makeText(fragment.getActivity(), "Update check failed", android.widget.Toast.LENGTH_LONG).show();
                    }
                }));
            }
            if (action == this.fragment.rebootAction) {
                Intent intent = new Intent();
                // Reboot is requested by broadcasting this action with no extras. The result
                // depends on whatever receiver handles it.
                intent.setAction("com.android.jxd.reboot");
                this.fragment.getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * The byte argument is ignored and only gives this constructor a signature distinct from the
     * private one.
     */
    LauncherItemClickListener(LauncherFragment launcherFragment, byte by) {
        this(launcherFragment);
    }
}
