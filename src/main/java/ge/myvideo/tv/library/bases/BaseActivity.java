/*
 * Base screen that sets up a fullscreen window, tracks whether a touch is in progress, sends
 * analytics hits and, when checkInternet is set, holds back loadContent until the network is up.
 * onCreate uses layoutResId for setContentView and then calls setupViews, so subclasses must set
 * layoutResId before this onCreate runs. While offline, checkConnection shows a progress dialog
 * and reposts itself every 3000 ms through ConnectionRetry. After maxRetries failures in a row it
 * shows a dialog offering system settings or a relaunch. onResume and onActivityResult restart the
 * check, and onStop removes the queued retry.
 */
package ge.myvideo.tv.library.bases;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alertdialogpro.ProgressDialogPro;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ge.myvideo.tv.library.StringResources;
import ge.myvideo.tv.library.core.DeviceUtils;
import ge.myvideo.tv.library.listeners.ActionListener;
import ge.myvideo.tv.library.network.FullscreenHelper;
import ge.myvideo.tv.library.utils.Dialogs;

public abstract class BaseActivity extends Activity {
	
	public FullscreenHelper drawer;
	public ActionListener remoteListener;
	protected Handler handler;	
	protected int layoutResId;
	protected String screenName;
	protected boolean checkInternet;
	AlertDialog noInternetDialog;
	/**
	 * Counts failed checks in a row; reset on success and when the no-internet dialog is shown.
	 */
	Integer retryCount = 0;
	Integer maxRetries = 25;
	ProgressDialogPro connectingDialog;
	private Runnable connectionRetry;
	private boolean buffering = false;
	/**
	 * Set when onCreate finds no connection, so the content is loaded once it is back.
	 */
	private boolean contentPending = false;
	/**
	 * Static, so one flag is shared by every BaseActivity: true from a touch-down until 10 ms
	 * after the gesture ends or is cancelled.
	 */
	public static Boolean touched = false;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    if (event.getAction() == MotionEvent.ACTION_DOWN) {
	       touched = true;
	    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
	    	// Clearing is posted rather than done at once, so touched still reads true while the
	    	// rest of this event is handled, super.onTouchEvent included.
	    	handler.postDelayed(new TouchFlagSetter(this), 10);
	    }

	    return super.onTouchEvent(event);
	}

	public static Boolean isTouched() {
		return touched;
	}
	
	protected abstract void loadContent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		remoteListener = null;

		// The framework requires window features to be requested before setContentView adds
		// content.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(layoutResId);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		if (getActionBar() != null) getActionBar().hide();

		// The helper wraps the decor view's root; the BalanceRefresher listener re-shows the
		// system UI on every fullscreen change.
		drawer = FullscreenHelper.create(this, getRootLayout());
		drawer.hideSystemUi();
		drawer.setListener(new BalanceRefresher(this));
		drawer.showSystemUi();
		handler = new Handler();
		setupViews();
		
		if(checkInternet) buffering = true;
		
		// When offline, checkConnection loads the content once the connection is back.
		if (checkInternet && !DeviceUtils.isNetworkConnected()) {
			contentPending = true;
			checkConnection();
		} else {
			trackScreen("init");
            loadContent();
		}
	}
	

	protected void setupViews() {}
	
	public final void trackEvent(String category, String action, String label) {
		BaseApplication application = (BaseApplication) getApplication();
		Tracker t = application.getTracker();
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}

	public final void trackScreen(String name) {
		BaseApplication application = (BaseApplication) getApplication();
		Tracker t = application.getTracker();
		t.setScreenName(screenName + " : " + name);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning with a result while offline restarts the retry loop; retryCount is not reset
		// here, so counting carries on from its last value.
		if (checkInternet && ! DeviceUtils.isNetworkConnected()) {
			checkConnection();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; when online this dismisses any dialog left from before and loads
		// content still pending from onCreate.
		checkConnection();
		drawer.showSystemUi();
	}

	/**
	 * Each failed check posts another one 3000 ms later. A success resets the count, closes
	 * both dialogs and loads the content that onCreate left pending.
	 */
	public final void checkConnection() {
		if (DeviceUtils.isNetworkConnected()) {
			retryCount = 0;
			if (connectingDialog != null) {
				connectingDialog.dismiss();
				connectingDialog = null;
			}
			if (noInternetDialog != null) 
				noInternetDialog.dismiss();
			if (contentPending) {
				contentPending = false;
				trackScreen("init");
				loadContent();
			}
		} else {
			retryCount++;
			// Example with maxRetries 25: the 25th failure in a row, about 72 seconds after the
			// first at 3000 ms spacing, resets the count and shows the no-internet dialog instead
			// of posting another retry.
			if (maxRetries == retryCount) {
				retryCount = 0;
				showNoInternetDialog();
			} else {
				// The progress dialog is created once per offline spell and is not cancelable, so
				// the user cannot close it while retries run.
				if (connectingDialog == null) {
					connectingDialog = new ProgressDialogPro(this);
					connectingDialog.setIndeterminate(true);
					connectingDialog.setOwnerActivity(this);
					connectingDialog.setCancelable(false);
					connectingDialog.setMessage(getString(StringResources.alert_connecting_to_internet));
					connectingDialog.show();
				}
				// Removing the earlier callback first keeps at most one retry queued, even when
				// onResume or onActivityResult call in while one is waiting.
				if (connectionRetry != null) handler.removeCallbacks(connectionRetry);
				connectionRetry = new ConnectionRetry(this);
				handler.postDelayed(connectionRetry, 3000);
			}
		}
	}

	public final void showNoInternetDialog() {
		// Settings opens the system settings and finishes; try again finishes this activity and
		// starts it again with its own intent.
		noInternetDialog = Dialogs.createAlertBuilderFromResource(this, StringResources.alert_no_internet_connection)
				.setPositiveButton(StringResources.settings, new SettingsClickListener(this))
				.setNegativeButton(StringResources.try_again, new RetryClickListener(this))
				.setCancelable(false)
				.create();
		// On show, focus moves to the try-again button so a D-pad can act on it.
		noInternetDialog.setOnShowListener(new DialogShowListener(this));
		noInternetDialog.show();
	}


	public void beginBuffering() {
		this.buffering = true;
	}

	/**
	 * Lets a view set the flag on the activity hosting it; a context that is not a BaseActivity is
	 * ignored.
	 */
	public static void startBuffering(View v) {
		Context context = v.getContext();
		if (context == null) return;
		if (BaseActivity.class.isInstance(context)) {
			((BaseActivity) context).beginBuffering();
		}
	}

	public void finishBuffering() {
		this.buffering = false;		
	}

	public static void endBuffering(View v) {
		Context context = v.getContext();
		if (context == null) return;
		if (BaseActivity.class.isInstance(context)) {
			((BaseActivity) context).finishBuffering();
		}
	}

	public final Handler getHandler() {
		return this.handler;
	}

	public final ViewGroup getRootLayout() {
		return (ViewGroup) this.getWindow().getDecorView().getRootView();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removing the queued retry stops checks while the activity is stopped; onResume starts
		// them again.
		if (connectionRetry != null) handler.removeCallbacks(connectionRetry);
	}
}
