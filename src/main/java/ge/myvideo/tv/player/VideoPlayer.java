/*
 * Plays an HLS stream through ExoPlayer onto a VideoSurfaceView. prepare releases any earlier
 * player, builds a new two-renderer ExoPlayer and a fresh PlayerRef token, and hands the token to
 * a RendererBuilder. When the manifest arrives, the builder installs the renderers and calls
 * pushSurface. Together, the surface callbacks and pushSurface attach the surface once both the
 * renderer and a valid surface exist, and start playback once per prepare. play, pause, release
 * and getDuration assume prepare has run, while seekTo, getCurrentPosition and isPlaying tolerate
 * a missing player.
 */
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

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.exoplayer.util.PlayerControl;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public final class VideoPlayer implements SurfaceHolder.Callback, MediaCodecVideoTrackRenderer.EventListener, ExoPlayer.Listener
{
    ExoPlayer player;
    MediaCodecVideoTrackRenderer videoRenderer;
    MediaCodecAudioTrackRenderer audioRenderer;

    /**
     * One process-wide cookie manager that accepts cookies only from the server that set them.
     * Installing it as the default lets URL connections made in the process share its cookie
     * store.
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

    private boolean startPending = true;
    private Activity activity;
    private PlayerControl renderHelper;
    private Handler mainHandler;
    /**
     * Remembers that audio was turned on, so onManifest restores volume on each new audio
     * renderer.
     */
    Boolean audioEnabled = false;

    /**
     * This is the current request's token. It is null when no request is pending, including right
     * after its manifest callback has run.
     */
    PlayerRef playerRef;

    public VideoPlayer(Activity activity, VideoSurfaceView videoSurfaceView)
    {
        this.activity = activity;

        surfaceView = videoSurfaceView;
        // With this registration, surface creation drives pushSurface and surface destruction
        // detaches the video renderer.
        surfaceView.getHolder().addCallback(this);

        rendererType = 3;
        userAgent = "tvclient";

        mainHandler = new Handler(activity.getMainLooper());

        // The manager is installed only when it is not already the default, so every VideoPlayer
        // instance shares the same manager.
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
     * This needs a prepared player; the long duration in ms is cast down to int.
     */
    public int getDuration() { return (int)player.getDuration(); };

    public void seekTo(long seek) {
        if(player != null)
        {
            player.seekTo(seek);
        }
    }

    public void hideSurface()
    {
        surfaceView.setVisibility(View.INVISIBLE);
    }

    public int getCurrentPosition() {
        return player != null ? (int)player.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return player != null && renderHelper != null && renderHelper.isPlaying();
    }

    public void play() {
        player.setPlayWhenReady(true);
    }

    public void pause() {
        renderHelper.pause();
    }

    public void release() {
        player.release();
    }

    public void prepare(String url, int seekTo, ExoPlayer.Listener invalidStreamHandler)
    {
        contentUri = Uri.parse(url);

        // Re-armed on every prepare so the new stream auto-starts when its renderer first gets a
        // surface.
        startPending = true;

        // Any previous player is released, so each VideoPlayer drives at most one ExoPlayer at a
        // time.
        if(player != null) {
            player.getCurrentPosition();
            player.release();
            player = null;
        }

        // Clearing the token and renderer makes callbacks for the previous request no-ops.
        // pushSurface also does nothing until the new renderers are installed.
        playerRef = null;
        videoRenderer = null;

        String userAgent = buildUserAgent(activity);
        RendererBuilderCallback loaders;
        // The renderer type is fixed at 3, and every branch builds the same HLS RendererBuilder.
        // The built user agent becomes the HTTP agent, and the "tvclient" string goes in as the
        // fourth argument.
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

        // Two renderer slots match the video and audio renderers that onManifest later passes to
        // prepare.
        player = ExoPlayer.Factory.newInstance(2);
        if(invalidStreamHandler != null)
            player.addListener(invalidStreamHandler);

        // Only a positive offset is applied; 0 or less starts from the default position.
        if(seekTo > 0)
            player.seekTo(seekTo);

        renderHelper = new PlayerControl(player);
        // The new token becomes current before onReady, so only this request's manifest callback
        // is accepted.
        playerRef = new PlayerRef(this);
        loaders.onReady(playerRef);

        // Making the view visible again after hideSurface lets its surface be created.
        // surfaceCreated then reaches pushSurface.
        surfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlayWhenReadyCommitted() {

    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        reportError((Exception) e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Width divided by height: 1280 by 720 gives about 1.78. A height of 0 yields Infinity or
        // NaN rather than an exception.
        pixelAspectRatio = (float) videoWidth / videoHeight;
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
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

    /**
     * The surface is cleared synchronously so the renderer stops using it before it is destroyed.
     * Nothing is sent if no renderer has been installed yet.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (videoRenderer != null) {
            player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, null);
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
     * The app's version name is used, falling back to "?" if the package info cannot be found; the
     * Android release is appended.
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
     * Both surfaceCreated and RendererBuilder.onManifest call this, so whichever of the surface or
     * the renderer becomes ready last attaches the surface.
     */
    final void pushSurface() {
        Surface surface = this.surfaceView.getHolder().getSurface();
        if(videoRenderer != null && surface != null && surface.isValid()) {
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
            // startPending makes playback begin only on the first attachment after prepare. A
            // later surface recreation re-attaches the surface without forcing play.
            if (this.startPending) {
                player.setPlayWhenReady(true);
                this.startPending = false;
            }
        }
    }

    static void reportError(Exception e) {
        Log.e("PlayerActivity", "Playback failed", e);
    }

    /**
     * The flag is set before sending, so a later prepare's onManifest also turns volume up on its
     * new audio renderer.
     */
    public void enableAudio() {
        audioEnabled = true;
        this.player.sendMessage(this.audioRenderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, Float.valueOf(1.0F));
    }
}
