/*
 * View holder that casts its view to WeatherCardView, exposed through the card field, and keeps
 * the CurrentWeather most recently passed to setWeather.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import ge.myvideo.tv.Leanback.views.WeatherCardView;
import ge.myvideo.tv.library.model2.CurrentWeather;

final class WeatherCardViewHolder extends Presenter.ViewHolder {
    WeatherCardView card;
    private CurrentWeather weather;

    public WeatherCardViewHolder(View view) {
        super(view);
        card = (WeatherCardView) view;
    }

    public void setWeather(CurrentWeather weather) {
        this.weather = weather;
    }
}
