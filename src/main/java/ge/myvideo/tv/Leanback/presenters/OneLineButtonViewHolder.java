package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.d;
import android.support.v17.leanback.widget.db;
import android.view.View;
import android.widget.Button;

import az.myvideo.tv.R;

/**
 * The button is looked up once. item holds the bound d and is null after unbind.
 */
final class OneLineButtonViewHolder extends db{
    Button button;
    d item;

    public OneLineButtonViewHolder(View view) {
        super(view);
        button = (Button) view.findViewById(R.id.leanback_oneline_button);
    }
}
