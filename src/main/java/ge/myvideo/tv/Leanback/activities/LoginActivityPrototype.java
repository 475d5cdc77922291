/*
 * Decides, on each resume, whether the user goes straight to the launcher, is logged in silently
 * with stored credentials, or sees the login form, and runs that login through UserSession. With
 * FeatureFlags.FLAG_FOUR set, onResume calls routeUser directly. Otherwise it first calls
 * MiscApi.fetchCategory with this activity as its callbacks, and onUrl passes the URL on to
 * UserSession.handleAuthResponse. The loginInProgress flag stops a second resume from sending a
 * second request before onUrl runs. Login results come back through onSuccess and onFailure, which
 * open the launcher, the rent screen or the form. The autoLogin flag, taken from the launching
 * intent, makes stored credentials fill the form instead of logging in, and keeps finishToLauncher
 * from leaving this screen.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.alertdialogpro.AlertDialogPro;
import com.alertdialogpro.ProgressDialogPro;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.easyandroidanimations.library.BounceAnimation;

import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.activity.tools.SpeedTestActivity;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.LoadCallback;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.utils.Dialogs;
import ge.myvideo.tv.library.api.MiscApi;
import ge.myvideo.tv.library.api.UrlCallback;

public class LoginActivityPrototype extends TvBaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener, LoadCallback, UrlCallback {
    ImageButton settingsButton, testButton, updateButton,clearButton;
    ProgressDialogPro progressDialog;
    /**
     * Set from the "autologin_nologin" extra. While true, routeUser shows a filled form instead of
     * logging in, and finishToLauncher stays on this screen. Only onSuccess clears it.
     */
    boolean autoLogin = false;
    /**
     * Taken from the "test_run" extra; when true, onUrl skips UserSession.handleAuthResponse.
     */
    boolean testRun = false;
    EditText emailField;
    EditText passwordField;
    private Button loginButton;
    private InputMethodManager inputMethodManager;
    /**
     * Set before MiscApi.fetchCategory and cleared in onUrl, so repeated onResume calls send at
     * most one request at a time.
     */
    private boolean loginInProgress;
    View rootView;

    /**
     * Sets fields inherited from TvBaseActivity, before onCreate runs: the internet check, the
     * layout to use, the screen name and keepMenu.
     */
    public LoginActivityPrototype() {
        checkInternet = true;
        layoutResId = R.layout.activity_login_prototype;
        screenName = "Launcher main activity";
        keepMenu = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "autologin_autherror" extra is read only when "autologin_nologin" is true. An auth
        // error on its own shows no alert.
        Intent intent = getIntent();
        if (intent != null) {
            testRun = intent.getBooleanExtra("test_run", false);
            if (intent.getExtras() != null) {
                new StringBuilder("Intent = ").append(intent.getExtras().getBoolean("u"));
                if (intent.getExtras().getBoolean("autologin_nologin")) {
                    autoLogin = true;
                    if (intent.getExtras().getBoolean("autologin_autherror")) {
                        Dialogs.showAlert(LoginActivityPrototype.this, R.string.error_logout);
                    }
                }
            }
        }
        findViewById(R.id.flag);
        rootView = findViewById(R.id.rootView);
        // This activity is registered as a global layout listener, but its onGlobalLayout body
        // does nothing.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Only the update action shows this dialog. The version request's error listener dismisses
        // it if it is showing.
        progressDialog = new ProgressDialogPro(this,R.style.Theme_AlertDialogPro_Material);
        progressDialog.setIndeterminate(true);
        progressDialog.setOwnerActivity(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ImageView help = (ImageButton) findViewById(R.id.help);
        help.setOnClickListener(this);
        ImageView contactView = (ImageView) findViewById(R.id.contact);
        // With FLAG_ONE set, the contact image is hidden and the katv image is made visible.
        // Otherwise both keep their layout visibility.
        if (FeatureFlags.FLAG_ONE == true) {
            contactView.setVisibility(View.INVISIBLE);
        }
        ImageView katvView = (ImageView) findViewById(R.id.katv);
        if (FeatureFlags.FLAG_ONE == true) {
            katvView.setVisibility(View.VISIBLE);
        }
        loginButton = (Button) findViewById(R.id.btLogin);
        loginButton.setOnClickListener(this);
        loginButton.setTypeface(TvApplication.getTypeface(2));
        ((TextView)findViewById(R.id.textEmail)).setTypeface(TvApplication.getTypeface(2));
        ((TextView)findViewById(R.id.textPassword)).setTypeface(TvApplication.getTypeface(2));
        emailField = (EditText) findViewById(R.id.etEmail);
        emailField.setOnFocusChangeListener(this);
        passwordField = (EditText) findViewById(R.id.etPassword);
        passwordField.setOnFocusChangeListener(this);

        // This first version request runs with the progress dialog not showing, so a failure here
        // dismisses nothing.
        fetchVersionInfo();
        ((TextView)findViewById(R.id.title_update)).setTypeface(TvApplication.getTypeface(2));
        ((TextView)findViewById(R.id.title_settings)).setTypeface(TvApplication.getTypeface(2));
        ((TextView)findViewById(R.id.title_speedtest)).setTypeface(TvApplication.getTypeface(2));
        TextView versionName = (TextView)findViewById(R.id.tv_version);
        // The version label is a fixed string, set apart from whatever fetchVersionInfo returns.
        versionName.setText("4.7.4");
        versionName.setTypeface(TvApplication.getTypeface(2));
        settingsButton = (ImageButton)findViewById(R.id.action_setttings);
        testButton = (ImageButton)findViewById(R.id.action_test);
        updateButton = (ImageButton)findViewById(R.id.action_update);
        clearButton = (ImageButton)findViewById(R.id.clear);
        updateButton.setOnClickListener(this);
        testButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Registers this activity with UserSession as its session callback. The login calls below
        // also pass it directly.
        UserSession.setSessionCallback(this);
    }

    /**
     * Reads the "UserName" and "UserPass" preferences, which default to empty strings, and puts
     * them in the form. Focus moves to the login button only when both are non-empty, so a single
     * press submits them. Otherwise focus stays where it was.
     */
    private void fillSavedCredentials() {
        String saved_email = TvApplication.getPreferences().getString("UserName", "");
        String saved_pass = TvApplication.getPreferences().getString("UserPass", "");
        new StringBuilder("user = ").append(saved_email).append(" pass = ").append(saved_pass);
        emailField.setText(saved_email);
        passwordField.setText(saved_pass);
        if (saved_email.length() > 0 && saved_pass.length() > 0) {
            loginButton.requestFocus();
        }
    }

    /**
     * Runs a bounce animation with 22 bounces and a decelerating interpolator on the given view.
     */
    public void animate(View view) {
        // ProGuard dropped the duration's value; 1000 ms is assumed.
        new BounceAnimation(view)
                .setNumOfBounces(22)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(1000)
                .animate();
    }

    /**
     * Always registers the device token, but leaves for LauncherActivity only when autoLogin is
     * false. The isFinishing check keeps a second call from calling finish again.
     */
    private void finishToLauncher() {
        UserSession.registerDeviceToken();
        if (!autoLogin) {
            startActivity(new Intent(this, LauncherActivity.class));
            if (!this.isFinishing()) {
                finish();
            }
        }
    }

    /**
     * This screen loads no content of its own; it only sets the base class's restartChecked flag.
     */
    @Override
    protected final void loadContent() {
        restartChecked = true;
    }

    @Override
    public void onBackPressed() {
        // back is only allowed when the flag is set
        if (FeatureFlags.FLAG_FOUR)
            super.onBackPressed();
    }

    /**
     * Each resume either routes at once (FLAG_FOUR) or starts the category fetch, whose answer
     * arrives in onUrl.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FeatureFlags.FLAG_FOUR) {
            routeUser();
        } else {
            if (!loginInProgress) {
                loginInProgress = true;
                MiscApi.fetchCategory(this, this);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
    }

    /**
     * Queues a Volley JSON request on the application's request queue, at TvApplication.getUrl(7).
     * If it fails, the progress dialog is closed if the update button had opened it.
     */
    private void fetchVersionInfo() {
        // the response is handled by LoginVersionListener
        String url = TvApplication.getUrl(7);
        TvApplication.getRequestQueue().add(new JsonObjectRequest(url, new LoginVersionListener(this),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * Three cases. If a session is logged in and valid, the user goes to the launcher. If stored
     * credentials exist, they are used to log in, or, with autoLogin, they fill a visible form. If
     * there are no credentials, the form is shown empty. For example, a launch with
     * "autologin_nologin" and stored credentials ends on the filled form with the login button
     * focused.
     */
    final void routeUser() {
        if (UserSession.loggedIn && UserSession.isValid()) {
            finishToLauncher();
        } else if (UserSession.hasCredentials()) {
            if (!autoLogin) {
                UserSession.login(this, UserSession.getStoredUserName(), UserSession.getStoredUserPass());
            } else {
                showLoginForm();
                fillSavedCredentials();
            }
        } else {
            showLoginForm();
        }
    }

    /**
     * Shows the soft keyboard when the email or password field gains focus and hides it when that
     * field loses focus. Focus changes on other views are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.etEmail:
                    inputMethodManager.showSoftInput(emailField, InputMethodManager.SHOW_IMPLICIT);
                    break;
                case R.id.etPassword:
                    inputMethodManager.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.etEmail:
                    inputMethodManager.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
                    break;
                case R.id.etPassword:
                    inputMethodManager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                    break;
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Only btLogin, help, clear, settings, update and test do
     * anything.
     */
    @Override
    public void onClick(View v) {
        String email, password;
        Boolean validated = false;
        switch (v.getId()) {
            case R.id.btLogin:
                email = emailField.getText().toString().trim();
                password = passwordField.getText().toString().trim();
                // The password is validated first and on its own line, so both fields get checked
                // and marked even when one fails. With both empty, both show errors, and focus
                // ends on the email field because it calls requestFocus last.
                Boolean pvalidated = validateField(passwordField, getString(R.string.hint_password));
                validated = validateField(emailField, getString(R.string.hint_email)) && pvalidated;
                if (validated) {
                    // Values are trimmed before login. The form stays hidden until onFailure calls
                    // showLoginForm, or until the activity leaves on success.
                    findViewById(R.id.loginForm).setVisibility(View.GONE);
                    beginBuffering();
                    UserSession.login(this, email, password);
                }
                break;
            case R.id.help:
                new AlertDialogPro.Builder(this)
                        .setTitle(R.string.help_title)
                        .setMessage(R.string.help)
                        .setPositiveButton("OK", null)
                        .show();
                break;
            case R.id.clear:
                new AlertDialogPro.Builder(this)
                        .setTitle(getString(R.string.alert_really_clear))
                        .setPositiveButton(getString(R.string.yes), new ClearFieldsClickListener(this))
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
                break;
            case R.id.action_setttings:
                // Opens the system Settings screen through its intent action string.
                startActivity(new Intent("android.settings.SETTINGS"));
                break;
            case R.id.action_update:
                // Shows the indeterminate dialog first, so the version request's error listener
                // has something to dismiss.
                progressDialog.setMessage("Checking version");
                progressDialog.show();
                fetchVersionInfo();
                break;
            case R.id.action_test:
                startActivity(new Intent(LoginActivityPrototype.this, SpeedTestActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * A field that is empty or whitespace-only gets an error of the form "<field name> <isrequired
     * text>" and takes focus, and the method returns false. Any other text returns true.
     */
    private Boolean validateField(EditText field, String fieldName) {
        if (field.getText().toString().trim().equalsIgnoreCase("")) {
            field.setError(fieldName + " " + getString(R.string.isrequired));
            field.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears autoLogin first, so finishToLauncher really opens the launcher. A renting user whose
     * session is not valid goes to RentActivity instead.
     */
    @Override
    public final void onSuccess() {
        autoLogin = false;
        if (UserSession.isRenting() && !UserSession.isValid()) {
            startActivity(new Intent(this, RentActivity.class));
        } else {
            finishToLauncher();
        }
    }

    /**
     * A renting user goes to RentActivity. Anyone else sees the form, filled with the stored
     * credentials when they exist.
     */
    @Override
    public final void onFailure() {
        if (UserSession.isRenting()) {
            startActivity(new Intent(this, RentActivity.class));
        } else if (UserSession.hasCredentials()) {
            showLoginForm();
            fillSavedCredentials();
        } else {
            showLoginForm();
        }
    }

    /**
     * The form stays hidden only for a renting user whose session is not valid. In every other
     * case it is made visible.
     */
    private void showLoginForm() {
        if (!UserSession.isRenting() || UserSession.isValid()) {
            findViewById(R.id.loginForm).setVisibility(View.VISIBLE);
        }
    }

    /**
     * With testRun, the URL is ignored. loginInProgress is still cleared, so the next onResume can
     * fetch again.
     */
    @Override
    public final void onUrl(String url) {
        new StringBuilder("User.isValid(): ").append(UserSession.isValid());
        new StringBuilder("User.isRenting(): ").append(UserSession.isRenting());
        if (!testRun)
            UserSession.handleAuthResponse(url, this, true);
        loginInProgress = false;
        new StringBuilder("User.isValid(): ").append(UserSession.isValid());
        new StringBuilder("User.isRenting(): ").append(UserSession.isRenting());
    }
}
