/*
 * Shows CurrentWeather items as focusable WeatherCardView cards with the city name, the
 * temperature and a weather icon from resources. onCreateViewHolder stores the parent's Context
 * and a scaled icon size in static fields shared by every instance. Bind reads both, so it depends
 * on a prior view creation. Unbinding removes the icon drawable and detaching cancels running
 * animations.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.views.WeatherCardView;
import ge.myvideo.tv.library.model2.CurrentWeather;

public final class WeatherPresenter extends Presenter {
    private static Context context;
    private static int cardWidth;
    private static int cardHeight;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        // Both sides use the base 150, so width and height get the same scaled value.
        cardWidth = ScaleUtils.scale(context,
                150);
        cardHeight = ScaleUtils.scale(context,
                150);
        WeatherCardView cardView = new WeatherCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(
                context.getResources().getColor(R.color.fastlane_background));
        return new WeatherCardViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a CurrentWeather; other types throw ClassCastException.
        CurrentWeather weather = (CurrentWeather) item;
        WeatherCardViewHolder holder = (WeatherCardViewHolder) viewHolder;

        holder.setWeather(weather);
        holder.card.setPrimaryText(weather.getCityName());
        // The temperature gets a degree sign, so 21 becomes "21°".
        holder.card.setSecondaryText(weather.getTempC() + "°");
        holder.card.setIconSize(cardWidth, cardHeight);
        // getWeatherIcon must return a drawable resource id; an unknown id makes getDrawable throw
        // Resources.NotFoundException.
        holder.card.getIconView().setImageDrawable(
                context.getResources().getDrawable(weather.getWeatherIcon()));
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        WeatherCardViewHolder holder = (WeatherCardViewHolder) viewHolder;
        // Dropping the drawable keeps a recycled card from showing the previous city's icon.
        holder.card.getIconView().setImageDrawable(null);
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        cancelAnimationsRecursive(viewHolder.view);
    }
}
