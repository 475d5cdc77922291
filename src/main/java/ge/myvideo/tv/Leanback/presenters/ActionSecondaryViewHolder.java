/*
 * Holds the icon, button and count views of one secondary action item, each found by id once. The
 * layout must provide all three, with icon an ImageView and count a TextView.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

final class ActionSecondaryViewHolder extends Presenter.ViewHolder {
    ImageView icon;
    View button;
    TextView count;

    public ActionSecondaryViewHolder(View paramView) {
        super(paramView);
        icon = (ImageView)paramView.findViewById(R.id.icon);
        button = paramView.findViewById(R.id.button);
        count = (TextView) paramView.findViewById(R.id.count);
    }
}
