/*
 * Full-screen live TV screen. The constructor sets the layout and base flags. setupViews keeps the
 * root and buffering views, and loadContent wires a TvPlayer, the category spinner,
 * ChannelListController, RewindController and the back menu from the layout. Keys and generic
 * motion go to the rewind controller, whose result decides the outcome: -1 passes the event to the
 * base activity, 1 consumes it, any other value returns false. Remote control callbacks through
 * ActionListener map to rewind and reload actions, and the buffering callbacks toggle a
 * full-screen overlay.
 */
package ge.myvideo.tv.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.LauncherActivity;
import ge.myvideo.tv.library.core.DeviceUtils;
import ge.myvideo.tv.library.listeners.ActionListener;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.network.UiUtils;
import ge.myvideo.tv.television.ChannelListController;
import ge.myvideo.tv.television.RewindController;
import ge.myvideo.tv.television.SpinnerSelectionController;
import ge.myvideo.tv.television.TvBackMenu;
import ge.myvideo.tv.television.TvPlayer;

import java.util.Timer;

public class TvTvActivity extends TvBaseActivity implements ActionListener
{
	private View rootView;
	private View bufferingView;
	Timer t;
	/**
	 * Defaults to false; the refresh task is scheduled only if this is true when loadContent runs.
	 */
	boolean timerEnabled;

	private RewindController rewind;
	private TvPlayer player;

	public TvTvActivity()
	{
		checkInternet = true;
		layoutResId = R.layout.activity_tv;
		screenName = "TV Activity";
	}

	@Override
	protected final void setupViews()
	{
		rootView = findViewById(R.id.Root);
		bufferingView = findViewById(R.id.llFullBuffering);
	}

	@Override
	protected final void loadContent()
	{
		TvBackMenu backMenu = (TvBackMenu) findViewById(R.id.flBackMenu);

		TextView tvInfoTime = (TextView) findViewById(R.id.tvInfoProgramStartEndTime);
		TextView tvInfoTitle = (TextView) findViewById(R.id.tvInfoProgramTitle);

		VideoView videoView = (VideoView) findViewById(R.id.videoview);

		RelativeLayout rlChannelInfo = (RelativeLayout) findViewById(R.id.rlChannelDetails);
		TextView tvChannelName = (TextView) findViewById(R.id.tvChannelName);
		TextView tvChannelGenre = (TextView) findViewById(R.id.tvChannelNumber);
		ImageView ivChannelLogo = (ImageView) findViewById(R.id.ivChannelLogo);
		ImageView ivChannelLive = (ImageView) findViewById(R.id.ivChannelLive);
		TextView tvChannelTime = (TextView) findViewById(R.id.tvChannelTime);
		LinearLayout llProg = (LinearLayout) findViewById(R.id.llMenuContent);
		DeviceUtils.getScreenSize(this);

		int width;
		int height;

		Point sizePoint = new Point();
		Display display = this.getWindowManager().getDefaultDisplay();

		// Only the API 13+ branch fills sizePoint through getSize; older devices build it from the
		// width and height calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			display.getSize(sizePoint);
		} else
		{
			// Display.getSize is not available before API 13
			width = display.getWidth();
			height = display.getHeight();
			sizePoint = new Point(width, height);
		}

		SeekBar seekBar = (SeekBar) findViewById(R.id.sbProgress);

		LinearLayout mediaControls = (LinearLayout) findViewById(R.id.llControls);
		Button liveMediaButton = (Button) findViewById(R.id.ivGoLive);

		player = new TvPlayer(this, tvInfoTime, tvInfoTitle, videoView,
				rlChannelInfo, tvChannelName, tvChannelGenre, ivChannelLogo,
				ivChannelLive, tvChannelTime, llProg, seekBar, mediaControls,
				liveMediaButton, backMenu);

		// The category holder is hidden, but the spinner inside it still drives the channel list
		// through SpinnerSelectionController.
		findViewById(R.id.llCatsHolder).setVisibility(View.GONE);
		Spinner sCats = (Spinner) findViewById(R.id.rlCats);

		SpinnerSelectionController spinnerController = new SpinnerSelectionController(sCats);

		ListView lvList = (ListView) findViewById(R.id.lvChannelList);

		RelativeLayout rlProgramContainer = (RelativeLayout) findViewById(R.id.rlProgramContainer);

		ChannelListController channelList = new ChannelListController(this, lvList,
				rlProgramContainer, player, spinnerController);

		// The spinner and channel list reference each other, so the listener is set after both
		// exist.
		spinnerController.setListener(channelList);

		ImageButton menu = (ImageButton) findViewById(R.id.bMenu);
		ImageView rewindButton = (ImageView) findViewById(R.id.ivRewind);
		Button live = (Button) findViewById(R.id.ivGoLive);

		TextView tvChannelTemp = (TextView) findViewById(R.id.tvChannelTemp);
		TextView tvEventCountText = (TextView) findViewById(R.id.tvEventCountText);

		rewind = new RewindController(this, player, channelList, menu, rewindButton,
				live, tvChannelTemp, tvEventCountText, backMenu);
		backMenu.setController(player, rewind);

		// With the flag set, the task runs at once and then every 10000 ms until onPause cancels
		// the Timer.
		t = new Timer();
		ChannelRefreshTask doAsyncTask = new ChannelRefreshTask(this, channelList);
		if (timerEnabled)
		{
			t.schedule(doAsyncTask, 0, 10000); //execute in every 10 seconds
		}
		remoteListener = this;
	}

	@Override
	protected void onResume()
	{
		// Relies on loadContent having run first; player is only assigned there. The current
		// channel is restarted on every resume.
		// On the first resume no channel is chosen yet: ChannelsLoadCallback plays the saved one.
		if (player.getCurrentChannel() != null)
		player.playChannel(player.getCurrentChannel());
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// A cancelled Timer cannot schedule again, and only loadContent creates a new one.
		t.cancel();
		player.hidePinPlayer();

	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event)
	{
		boolean retVal = false;
		if (rewind != null)
		{
			// TV keys are consumed here, before the rewind controller sees them.
			if (UiUtils.isTvKey(keyCode))
			{
				retVal = true;
			} else
			{
				final int value = rewind.handleTransportKey(keyCode);
				if (value == -1)
				{
					retVal = super.onKeyUp(keyCode, event);
				} else if (value == 1)
				{
					retVal = true;
				}
			}
		}
		return retVal;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		boolean retVal = false;
		// The menu key opens the menu but returns false, so the system may still handle it.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			handleMenuKey();
		} else if (UiUtils.isBackKey(keyCode))
		{
			// Back first closes an open drawer. Only when the drawer is closed and the player
			// disallows action 3 does it toggle the back menu. Back always returns false and never
			// calls super.
			if (menuController.drawer.isDrawerOpen())
			{
				menuController.drawer.closeDrawer();
			} else if (!player.isActionAllowed(3))
			{
				if (rewind.backMenu.menuVisible)
				{
					rewind.backMenu.hideMenu();
				} else
				{
					rewind.backMenu.showMenu();
				}
			}
		} else
		{
			// Zoom-in changes the display mode and then still goes to the rewind controller below.
			if (keyCode == KeyEvent.KEYCODE_ZOOM_IN)
			{
				player.toggleDisplayMode();
			}
			if (rewind != null)
			{
				final int value = rewind.handleKeyDown(keyCode, event);
				if (value == -1)
				{
					retVal = super.onKeyDown(keyCode, event);
				} else if (value == 1)
				{
					retVal = true;
				}
			}
		}
		return retVal;
	}

	@TargetApi(12)
	@Override
	public boolean onGenericMotionEvent(final MotionEvent event)
	{
		boolean retVal = false;
		// Generic motion events exist from API 12, so older versions return false without asking
		// the controller.
		if (Build.VERSION.SDK_INT > 11)
		{
			final int value = rewind.handleMotionEvent(event);
			if (value == -1)
			{
				retVal = super.onGenericMotionEvent(event);
			} else if (value == 1)
			{
				retVal = true;
			}
		}
		return retVal;
	}

	@Override
	public final void beginBuffering()
	{
		super.beginBuffering();
		// Unlike VideosActivity, the root stays visible while buffering, and the overlay is drawn
		// over the playing video.
		bufferingView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void finishBuffering()
	{
		super.finishBuffering();
		bufferingView.setVisibility(View.GONE);
		rootView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public final void onBackward(int positon)
	{

	}

	@Override
	public final void onPrevious()
	{
		// Previous and next both open the rewind dialog with the same argument.
		rewind.showRewindDialog(false);
	}

	@Override
	public final void onForward(int positon)
	{

	}

	@Override
	public final void onNext()
	{
		rewind.showRewindDialog(false);
	}

	@Override
	public final void onTogglePause()
	{
		// Pause or play from the remote reloads the current channel, then shows the rewind
		// controls on the back menu.
		player.reloadChannel();
		rewind.backMenu.showRewind();
	}

	final Handler handler2 = new Handler();

	@Override
	public final void onRecovery()
	{
		// Recovery goes back to the launcher and finishes, so this screen is rebuilt from the
		// start.
		LauncherActivity.start(this);
		finish();
	}


	public static void start(Context context)
	{
		Intent starter = new Intent(context, TvTvActivity.class);
		context.startActivity(starter);
	}
}
