/*
 * Connects Picasso to the drawer's image-loader interface: set loads the URI through
 * ImageTransform into the view with the given placeholder, cancel stops the pending request for
 * that view, and placeholder returns the drawer's default image.
 */
package ge.myvideo.tv.bases;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.UIUtils;
import com.squareup.picasso.Picasso;

import ge.myvideo.tv.library.ImageTransform;

final class DrawerPicassoLoader implements DrawerImageLoader.IDrawerImageLoader {
    final BaseTVApplication application;

    DrawerPicassoLoader(BaseTVApplication application) {
        this.application = application;
    }

    @Override
    public final void set(ImageView imageView, Uri uri, Drawable placeholder) {
        Picasso.with(imageView.getContext()).load(uri).transform(new ImageTransform()).placeholder(placeholder).into(imageView);
    }

    @Override
    public final void cancel(ImageView imageView) {
        // Cancelling by view stops a late image from landing in a view that is now used for
        // something else.
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
    }

    @Override
    public final Drawable placeholder(Context context) {
        // The drawer's own placeholder image.
        return UIUtils.getPlaceHolder(context);
    }
}
