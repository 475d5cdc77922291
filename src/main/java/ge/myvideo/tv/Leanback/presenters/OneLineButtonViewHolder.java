package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import android.view.View;
import android.widget.Button;

import az.myvideo.tv.R;

/**
 * The button is looked up once. item holds the bound Action and is null after unbind.
 */
final class OneLineButtonViewHolder extends Presenter.ViewHolder{
    Button button;
    Action item;

    public OneLineButtonViewHolder(View view) {
        super(view);
        button = (Button) view.findViewById(R.id.leanback_oneline_button);
    }
}
