/*
 * View holder for ImageViewCard whose loadImage hands the address to Glide. The wide placeholder
 * shows while the image loads and if the load fails.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.ImageViewCard;
import ge.myvideo.tv.library.core.TvApplication;

import java.net.URI;

final class ImageCardViewHolder extends Presenter.ViewHolder {
    private ImageViewCard card;

    public ImageCardViewHolder(View view) {
        super(view);
        card = (ImageViewCard) view;
    }

    public ImageViewCard getCard() {
        return card;
    }

    protected void loadImage(URI uri) {
        // Glide is tied to the application context, so the request follows the application's
        // lifetime rather than an activity's.
        Glide.with(TvApplication.getAppContext())
            .load(uri.toString())
            .error(R.drawable.placeholder_wide)
            .placeholder(R.drawable.placeholder_wide)
            .into(card.getImageView());
    }
}
