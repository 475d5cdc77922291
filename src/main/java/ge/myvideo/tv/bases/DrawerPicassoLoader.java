package ge.myvideo.tv.bases;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.c.b.aj;
import com.mikepenz.materialdrawer.d.c_2;

import ge.myvideo.tv.library.ImageTransform;

/**
 * Image loader for the drawer. The application field is stored but not read in this class.
 */
final class DrawerPicassoLoader implements c_2 {
    final BaseTVApplication application;

    DrawerPicassoLoader(BaseTVApplication application) {
        this.application = application;
    }

    @Override
    public final void a(ImageView imageView, Uri uri, Drawable placeholder) {
        // Uses the ImageView's own context, not the stored application.
        aj.a(imageView.getContext()).a(uri).a(new ImageTransform()).a(placeholder).a(imageView);
    }

    @Override
    public final void a(ImageView imageView) {
        // Overload called with only the view.
        aj.a(imageView.getContext()).a(imageView);
    }
}
