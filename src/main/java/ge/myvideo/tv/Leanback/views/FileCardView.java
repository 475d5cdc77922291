/*
 * A Leanback card for a file entry, with an icon, a type tag, a name, a size and a date, inflated
 * from cardview_file. The icon comes from a resource, from a Bitmap or from a Glide load of a
 * File, and setType maps a file type to a tag drawable. clear resets every view, so a recycled
 * card shows nothing from its previous file.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.library.core.TvApplication;

import java.io.File;

public class FileCardView extends  BaseCardView {
    ImageView icon;
    ImageView tagIcon;
    TextView nameView;
    TextView sizeView;
    TextView dateView;
    /**
     * Kept from construction; the image loading below uses the application context instead.
     */
    Context context;

    public FileCardView(Context context) {
        this(context, null);
    }

    public FileCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public FileCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_file, this);

        this.icon = (ImageView) root.findViewById(R.id.iv_icon);
        this.tagIcon = (ImageView) root.findViewById(R.id.iv_tag);
        this.nameView = (TextView) root.findViewById(R.id.tv_name);
        this.sizeView = (TextView) root.findViewById(R.id.tv_size);
        this.dateView = (TextView) root.findViewById(R.id.tv_date);

        nameView.setTypeface(TvApplication.getTypeface(4));
        dateView.setTypeface(TvApplication.getTypeface(0));
    }

    public final void setIcon(int id) {
        this.icon.setImageResource(id);
    }

    public final void setIcon(Bitmap bmp) {
        this.icon.setImageBitmap(bmp);
    }

    public final void loadImage(File file) {
        // Glide is bound to the application context, so the load is not tied to any activity's
        // lifecycle. The wide placeholder shows while loading and the square one if loading fails.
        Glide.with(TvApplication.getAppContext()).load(file)
                .error(R.drawable.placeholder_square)
                .placeholder(R.drawable.placeholder_wide)
                .into(icon);
    }

    private void showTag(int id) {
        // Any id above 0 shows that drawable as the tag; 0 or less hides the tag with GONE, so it
        // takes no space.
        if (id > 0) {
            this.tagIcon.setImageResource(id);
            this.tagIcon.setVisibility(View.VISIBLE);
        } else {
            this.tagIcon.setVisibility(View.GONE);
        }
    }

    public final void setType(int t) {
        // The file type is mapped to its branch through the switch table
        switch (ThemeOrdinals.ordinalMap[t - 1]) {
            case 1:
                showTag(R.drawable.tag_video);
                break;
            case 2:
                showTag(R.drawable.tag_pic);
                break;
            case 3:
                showTag(R.drawable.tag_music);
                break;
            case 4:
            case 5:
            case 6:
                showTag(0);
                break;
            default:
                break;
        }
    }

    public final void setName(String name) {
        this.nameView.setText(name);
    }

    public final void setSize(String size) {
        this.sizeView.setText(size);
    }

    public final void setDate(String date) {
        this.dateView.setText(date);
    }

    /**
     * Sets the texts to empty strings and hides the tag, so the card must be filled again before
     * it is shown.
     */
    public final void clear() {
        this.icon.setImageDrawable(null);
        this.tagIcon.setImageDrawable(null);
        this.tagIcon.setVisibility(View.GONE);
        this.nameView.setText("");
        this.sizeView.setText("");
        this.dateView.setText("");
    }
}
