/*
 * Looks up the genre title view once per card and styles it, so binding only has to set text.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Typeface;
import androidx.leanback.widget.Presenter;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

final class GenreViewHolder extends Presenter.ViewHolder {
    public TextView title;

    public GenreViewHolder(View view) {
        super(view);
        // The inflated layout must contain a TextView with id genreTitle; otherwise title is null
        // and the next line throws NullPointerException.
        title = (TextView) view.findViewById(R.id.genreTitle);
        title.setTypeface(TvApplication.getTypeface(2));
        // Passing the current typeface keeps the family chosen above and adds the bold style to
        // it.
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        if(FeatureFlags.BOLD_CAPS_TEXT) {
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            title.setAllCaps(true);
        }
    }
}
