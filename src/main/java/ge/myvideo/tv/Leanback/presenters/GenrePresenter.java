/*
 * Shows each TextHolder as a genre card inflated from cardview_genre. Bind sets the card's text
 * and unbind clears it, so a recycled card never shows a stale genre.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.model2.TextHolder;

public final class GenrePresenter extends Presenter {
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets the list attach the view itself, while parent
        // still supplies the layout params.
        return new GenreViewHolder(
                inflater.inflate(R.layout.cardview_genre, parent, false));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        GenreViewHolder holder = (GenreViewHolder) viewHolder;
        // The item must be a TextHolder; other types throw ClassCastException here.
        TextHolder genre = (TextHolder) item;
        holder.title.setText(genre.getText());
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        GenreViewHolder holder = (GenreViewHolder) viewHolder;
        holder.title.setText("");
    }
}
