/*
 * Shows a slideshow of image URLs that start packs into intent extras, with the left and right
 * D-pad keys stepping through the images. loadContent binds the views, reads the starting index
 * and the list, and shows the first image. showImage sets loading before each Glide load into a
 * SlideShowImageTarget, and key navigation is refused while loading is set.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.core.TvApplication;

import java.util.ArrayList;

public class SlideShowActivity extends TvBaseActivity {

    @Bind(R.id.imageView)
    ImageView imageView;

    @Bind(R.id.counter)
    TextView counter;

    int selectedIndex = 0;

    boolean loading;

    /**
     * loadContent replaces this list with the one from the intent. If the image_urls extra is
     * absent, the list becomes null.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    // Shows the position of the given image within the slideshow, e.g. "3/10".
    void updateCounter(String imageUrl) {
        // The position is found by value, so with duplicates the first occurrence wins. For the
        // list [a, b, a], URL a shows "1/3" even at index 2.
        counter.setText(String.format("%d/%d", Integer.valueOf(imageUrls.indexOf(imageUrl) + 1),
                Integer.valueOf(imageUrls.size())));
    }

    public SlideShowActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_slideshow;
        screenName = "SlideShow Activity Page";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        "selectedIndex = ".concat(String.valueOf(String.valueOf(this.selectedIndex)));
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Moves back only when a previous image exists and no load is running. At index 0,
                // or while loading, it returns false, so the key is reported as not handled.
                if (this.selectedIndex - 1 >= 0 && !this.loading) {
                    this.selectedIndex--;
                    showImage(this.selectedIndex);
                } else {
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // The last valid index is size minus 1. With 10 images and selectedIndex 9, Right
                // returns false instead of requesting index 10.
                if (this.selectedIndex >= this.imageUrls.size() - 1 || this.loading) {
                    return false;
                }
                this.selectedIndex++;
                showImage(this.selectedIndex);
                break;
            default:
                // Every other key gets the base activity's handling.
                result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    protected final void loadContent() {
        ButterKnife.bind(this);
        // The index defaults to 0 when the extra is absent. An index outside the list makes
        // imageUrls.get throw in showImage.
        this.selectedIndex = getIntent().getIntExtra("selected_index", 0);
        this.imageUrls = getIntent().getStringArrayListExtra("image_urls");
        this.counter.setTypeface(TvApplication.getTypeface(3));
        showImage(this.selectedIndex);
    }

    private void showImage(int selectedImage) {
        this.loading = true;
        Glide.with(this)
                .load(this.imageUrls.get(selectedImage))
                .into(new SlideShowImageTarget(this, this.imageView, selectedImage));
    }

    /**
     * Uses the same extra keys that loadContent reads: selected_index for the starting index and
     * image_urls for the list.
     */
    public static void start(Context context,
                             int selectedImageIndex,
                             ArrayList<String> urlArray) {
        new StringBuilder("context = [").append(context).append("], selectedImageIndex = [").append(selectedImageIndex)
                .append("], urlArray = [").append(urlArray).append("]");
        Intent intent = new Intent(context, SlideShowActivity.class);
        intent.putExtra("selected_index", selectedImageIndex);
        intent.putStringArrayListExtra("image_urls", urlArray);
        context.startActivity(intent);
    }
}
