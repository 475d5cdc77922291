package ge.myvideo.tv.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.exoplayer.ab;
import com.google.android.exoplayer.af;
import com.google.android.exoplayer.an;
import com.google.android.exoplayer.d_2;
import com.google.android.exoplayer.e_2;
import com.google.android.exoplayer.f.o;
import com.google.android.exoplayer.g;
import com.google.android.exoplayer.h;
import com.google.android.exoplayer.m;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Player wrapper. prepare() builds a new instance per URL. The video renderer is attached once
 * both it and a valid surface exist, in whichever order they arrive.
 */
public final class VideoPlayer implements SurfaceHolder.Callback, af, h
{
    e_2 player;
    ab videoRenderer;
    m audioRenderer;

    /**
     * One cookie manager for the whole process. It is installed as the default handler, so HTTP
     * connections that use the default share its cookies.
     */
    private static final CookieManager cookieManager;
    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private VideoSurfaceView surfaceView;
    private Uri contentUri;
    private int rendererType;
    private String userAgent;

    private float pixelAspectRatio;
    private int videoWidth;
    private int videoHeight;

    /**
     * Reset by every prepare(). pushSurface clears it after the first start, so a recreated
     * surface does not start again.
     */
    private boolean startPending = true;
    private Activity activity;
    private o renderHelper;
    private Handler mainHandler;
    /**
     * Kept so renderers built after enableAudio() reapply it. RendererBuilder checks this flag.
     */
    Boolean audioEnabled = false;

    /**
     * Marks the current prepare request. Builder callbacks compare against it and are ignored once
     * it changes.
     */
    PlayerRef playerRef;

    public VideoPlayer(Activity activity, VideoSurfaceView videoSurfaceView)
    {
        this.activity = activity;

        surfaceView = videoSurfaceView;
        surfaceView.getHolder().addCallback(this);

        rendererType = 3;
        userAgent = "tvclient";

        mainHandler = new Handler(activity.getMainLooper());

        // Checked so that constructing further players leaves the default untouched when it is
        // already this manager.
        if (CookieHandler.getDefault() != cookieManager)
        {
            CookieHandler.setDefault(cookieManager);
        }
    }

    public float getPixelAspectRatio() {
        return this.pixelAspectRatio;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    /**
     * Needs a prior prepare(), because player is null until then.
     */
    public int getDuration() { return (int)player.d(); };

    public void seekTo(long seek) {
        if(player != null)
        {
            player.a(seek);
        }
    }

    public void hideSurface()
    {
        surfaceView.setVisibility(View.INVISIBLE);
    }

    public int getCurrentPosition() {
        return player != null ? (int)player.e() : 0;
    }

    public boolean isPlaying() {
        return player != null && renderHelper != null && renderHelper.isPlaying();
    }

    /**
     * play, pause and release need a prepared player. pause also needs renderHelper, which is set
     * in the same prepare().
     */
    public void play() {
        player.a(true);
    }

    public void pause() {
        renderHelper.pause();
    }

    public void release() {
        player.b();
    }

    /**
     * Discards any previous instance, then starts an asynchronous renderer build. A seekTo of zero
     * or less applies no seek.
     */
    public void prepare(String url, int seekTo, h invalidStreamHandler)
    {
        contentUri = Uri.parse(url);

        startPending = true;

        if(player != null) {
            player.e();
            player.c();
            player = null;
        }

        // Cleared so a late callback from the old builder fails its playerRef check and no stale
        // renderer reaches the surface.
        playerRef = null;
        videoRenderer = null;

        String userAgent = buildUserAgent(activity);
        RendererBuilderCallback loaders;
        switch (rendererType) {
            case 1:
                loaders = new RendererBuilder(this, userAgent, contentUri.toString(), this.userAgent);
                break;
            case 3:
                loaders = new RendererBuilder(this, userAgent, contentUri.toString(), this.userAgent);
                break;
            case 2:
            default:
                loaders = new RendererBuilder(this, userAgent, contentUri.toString(), this.userAgent);
                break;
        }

        // Created before onReady so the builder's callbacks find a player to install into.
        player = g.a();
        if(invalidStreamHandler != null)
            player.a(invalidStreamHandler);

        if(seekTo > 0)
            player.a(seekTo);

        renderHelper = new o(player);
        playerRef = new PlayerRef(this);
        loaders.onReady(playerRef);

        surfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void u_() {

    }

    @Override
    public void a(d_2 e) {
        reportError((Exception) e);
    }

    @Override
    public void a(int width, int height) {
        videoWidth = height;
        videoHeight = width;
        pixelAspectRatio = (float) videoHeight / videoWidth;
    }

    @Override
    public void a(int count) {
        Log.d("PlayerActivity", "Dropped frames: " + count);
    }

    // SurfaceHolder.Callback implementation

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        pushSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        new StringBuilder("surfaceChanged : holder = [").append(holder).append("], format = [").append(format)
                .append("], width = [").append(width).append("], height = [").append(height).append("]");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Does nothing until renderers are installed. pushSurface attaches again when a new
        // surface is created.
        if (videoRenderer != null) {
            player.a(videoRenderer);
        }
    }

    public final Handler getMainHandler()
    {
        return mainHandler;
    }

    public final Looper getMainLooper()
    {
        return activity.getMainLooper();
    }

    /**
     * Falls back to "?" when the version cannot be read. For example, version 2.1 on Android 5.0
     * gives "ExoPlayerDemo/2.1 (Linux;Android 5.0) ExoPlayerLib/1.2.0".
     */
    private static String buildUserAgent(Context context) {
        String applicationName;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            applicationName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            applicationName = "?";
        }
        return "ExoPlayerDemo/" + applicationName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") " + "ExoPlayerLib/1.2.0";
    }

    /**
     * Called from surfaceCreated and from the renderer callback. It waits until a renderer and a
     * valid surface both exist, then makes the same start call as play() only once per prepare().
     */
    final void pushSurface() {
        Surface surface = this.surfaceView.getHolder().getSurface();
        if(videoRenderer != null && surface != null && surface.isValid()) {
            player.a(videoRenderer, surface);
            if (this.startPending) {
                player.a(true);
                this.startPending = false;
            }
        }
    }

    static void reportError(Exception e) {
        Log.e("PlayerActivity", "Playback failed", e);
    }

    /**
     * Needs a prepared player. The flag stays set, so renderers built later reapply it.
     */
    public void enableAudio() {
        audioEnabled = true;
        this.player.a(this.audioRenderer, Float.valueOf(0.0F));
    }
}
