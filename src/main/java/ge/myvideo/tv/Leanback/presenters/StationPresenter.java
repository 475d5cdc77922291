/*
 * Renders PlaybackState items as station cards inflated from cardview_station. A bind sets the
 * title and chooses between a spinner and a play or pause button from getProgress(). It fills
 * three detail texts and shows their icons only when the state is not selected. Unbinding empties
 * the texts and the button image, so recycled cards start blank.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.graphics.Color;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.model2.PlaybackState;

public final class StationPresenter extends Presenter {
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new StationViewHolder(
                inflater.inflate(R.layout.cardview_station, parent, false));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        StationViewHolder holder = (StationViewHolder) viewHolder;
        Context context = holder.view.getContext();
        // The item must be a PlaybackState; other types throw ClassCastException.
        PlaybackState state = (PlaybackState) item;

        holder.titleView.setText(state.getTitle());

        // A selected state skips these three setters, so the views keep their current text, which
        // is empty after an unbind.
        if (!state.isSelected()) {

            // String.valueOf turns the count into text, so 128 becomes "128".
            holder.bitrateView.setText(String.valueOf(state.getCount()));
            holder.genreView.setText(state.getUrl());
            holder.listenersView.setText(state.getLanguage());

        }

        // Progress 2 shows the pause image on one background color. Progress 1 hides the button
        // with INVISIBLE, keeping its space, and shows the progress bar. Any other value shows the
        // play image on another color.
        if (state.getProgress() == 2) {
            holder.progressBar.setVisibility(View.GONE);
            holder.playPauseView.setVisibility(View.VISIBLE);
            holder.playPauseView.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.radio_station_pause));
            holder.playPauseView.setBackgroundColor(Color.parseColor("#a11015"));
        } else if (state.getProgress() == 1) {
            holder.playPauseView.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.playPauseView.setVisibility(View.VISIBLE);
            holder.playPauseView.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.radio_station_play));
            holder.playPauseView.setBackgroundColor(Color.parseColor("#494949"));
        }


        // INVISIBLE rather than GONE keeps the icons' space, so the card layout does not shift
        // between selected and unselected states.
        if (state.isSelected()) {
            holder.listenersIcon.setVisibility(View.INVISIBLE);
            holder.bitrateIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.listenersIcon.setVisibility(View.VISIBLE);
            holder.bitrateIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        StationViewHolder holder = (StationViewHolder) viewHolder;
        holder.titleView.setText("");
        holder.bitrateView.setText("");
        holder.genreView.setText("");
        holder.listenersView.setText("");
        // Button and progress bar visibility are not reset here, because every branch of the next
        // bind sets both again.
        holder.playPauseView.setImageDrawable(null);
    }
}
