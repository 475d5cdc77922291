/*
 * Presenter for image cards. Binding takes an image address from a LabelPair's first value or a
 * KeyValuePair's key and passes it to ImageCardViewHolder, which loads it through Glide. Unbinding
 * clears the image.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.ImageViewCard;
import ge.myvideo.tv.library.model2.KeyValuePair;
import ge.myvideo.tv.library.model2.LabelPair;

import java.net.URI;

public final class ImageCardPresenter extends Presenter {
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageViewCard view = new ImageViewCard(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new ImageCardViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        String uri = "";

        if (item instanceof LabelPair) {
            uri = ((LabelPair) item).getFirst();

        }
        // The KeyValuePair check runs second, so when it matches it replaces any address taken
        // above. URI.create then throws IllegalArgumentException if the address is malformed.
        if (item instanceof KeyValuePair) {
            uri = ((KeyValuePair) item).getKey();
        }

        ((ImageCardViewHolder) viewHolder).loadImage(URI.create(uri));
    }

    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((ImageCardViewHolder) viewHolder).getCard().getImageView().setImageDrawable(null);
    }
}
