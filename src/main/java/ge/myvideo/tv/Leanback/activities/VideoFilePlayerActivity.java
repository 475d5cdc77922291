/*
 * Plays a file through BasePlayerActivity, taking its path, name and music flag from the extras
 * that start sets. findViews adds the music wallpaper lookup to the base view lookups. loadContent
 * reads the extras and shows the wallpaper only when isMusic is true.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import az.myvideo.tv.R;

public class VideoFilePlayerActivity extends BasePlayerActivity {
    public String filePath="";
    public String fileName="";
    public boolean isMusic=false;

    private ImageView musicWallpaper;

    public VideoFilePlayerActivity(){
        checkInternet = true;
        layoutResId = R.layout.activity_videofile_player;
        screenName = "Movie Player Page";
    }

    public static void start(Context context, String filePath,
                             String fileName, boolean isMusic) {
        Intent intent = new Intent(context, VideoFilePlayerActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("file_name", fileName);
        intent.putExtra("isMusic", isMusic);
        context.startActivity(intent);
    }

    @Override
    public final void findViews() {
        super.findViews();
        musicWallpaper = (ImageView)findViewById(R.id.music_wallpaper);
    }

    /**
     * musicWallpaper must already have been found by findViews when isMusic is true. Missing path
     * or name extras replace the "" defaults with null, and a missing isMusic extra falls back to
     * false.
     */
    @Override
    protected final void loadContent() {
        super.loadContent();
        filePath = getIntent().getStringExtra("file_path");
        fileName = getIntent().getStringExtra("file_name");
        isMusic = getIntent().getBooleanExtra("isMusic",false);
        if(isMusic){
            musicWallpaper.setVisibility(View.VISIBLE);
        }
    }
}
