package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.db;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.f_2;

import ge.myvideo.tv.Leanback.views.ImageViewCard;
import ge.myvideo.tv.library.core.TvApplication;

import java.net.URI;

final class ImageCardViewHolder extends db {
    private ImageViewCard card;

    public ImageCardViewHolder(View view) {
        super(view);
        card = (ImageViewCard) view;
    }

    public ImageViewCard getCard() {
        return card;
    }

    /**
     * The same placeholder_wide resource goes to both resource arguments. The URI is turned back
     * into a string before loading.
     */
    protected void loadImage(URI uri) {
        f_2.b(TvApplication.getAppContext())
            .a(uri.toString())
            .b(R.drawable.placeholder_wide)
            .a(R.drawable.placeholder_wide)
            .a(card.getImageView());
    }
}
