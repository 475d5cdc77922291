package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.ImageViewCard;
import ge.myvideo.tv.library.model2.KeyValuePair;
import ge.myvideo.tv.library.model2.LabelPair;

import java.net.URI;

public final class ImageCardPresenter extends da {
    public final db a(ViewGroup parent) {
        ImageViewCard view = new ImageViewCard(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new ImageCardViewHolder(view);
    }

    public final void a(db viewHolder, Object item) {
        String uri = "";

        if (item instanceof LabelPair) {
            uri = ((LabelPair) item).getFirst();

        }
        // Checked after LabelPair, so an item matching both uses the KeyValuePair key. Other types
        // still load, using the initial empty string. URI.create throws IllegalArgumentException
        // on malformed input.
        if (item instanceof KeyValuePair) {
            uri = ((KeyValuePair) item).getKey();
        }

        ((ImageCardViewHolder) viewHolder).loadImage(URI.create(uri));
    }

    public void a(db viewHolder) {
        ((ImageCardViewHolder) viewHolder).getCard().getImageView().setImageDrawable(null);
    }
}
