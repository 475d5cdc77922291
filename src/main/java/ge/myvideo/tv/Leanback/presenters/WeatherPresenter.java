package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.views.WeatherCardView;
import ge.myvideo.tv.library.model2.CurrentWeather;

public final class WeatherPresenter extends da {
    /**
     * Static. Each card creation replaces the context and the scaled 150x150 icon size for all
     * cards.
     */
    private static Context context;
    private static int cardWidth;
    private static int cardHeight;

    @Override
    public final db a(ViewGroup parent) {
        context = parent.getContext();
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
    public final void a(db viewHolder, Object item) {
        CurrentWeather weather = (CurrentWeather) item;
        WeatherCardViewHolder holder = (WeatherCardViewHolder) viewHolder;

        holder.setWeather(weather);
        holder.card.setPrimaryText(weather.getCityName());
        // A temperature of 21 shows as "21°".
        holder.card.setSecondaryText(weather.getTempC() + "°");
        holder.card.setIconSize(cardWidth, cardHeight);
        // Uses the static context of the last parent, not the holder's. getWeatherIcon must return
        // a drawable id, or Resources.getDrawable throws NotFoundException.
        holder.card.getIconView().setImageDrawable(
                context.getResources().getDrawable(weather.getWeatherIcon()));
    }

    @Override
    public final void a(db viewHolder) {
        WeatherCardViewHolder holder = (WeatherCardViewHolder) viewHolder;
        // Only the icon is cleared. City and temperature stay until the next bind.
        holder.card.getIconView().setImageDrawable(null);
    }

    @Override
    public final void b(db viewHolder) {
    }

    @Override
    public final void c(db viewHolder) {
        super.c(viewHolder);
        a(viewHolder.v);
    }
}
