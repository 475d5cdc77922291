/*
 * Builds the launcher's currency-and-weather row once currency rates arrive. A class presenter
 * selector maps CurrencyRate items to CurrencyCardPresenter and CurrentWeather items to
 * WeatherPresenter, so one adapter can hold both kinds. The rates are inserted at the front, then
 * a weather request for a city picked by FeatureFlags.IS_AZ is sent with a SectionReorderCallback.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import az.myvideo.tv.R;

import java.util.List;

import ge.myvideo.tv.Leanback.presenters.CurrencyCardPresenter;
import ge.myvideo.tv.Leanback.presenters.WeatherPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.radio.RadioRequests;
import ge.myvideo.tv.library.radio.StationListCallback;
import ge.myvideo.tv.library.model2.CurrencyRate;
import ge.myvideo.tv.library.model2.CurrentWeather;

final class LauncherRowsCallback implements StationListCallback {
    final LauncherFragment fragment;

    LauncherRowsCallback(LauncherFragment launcherFragment) {
        fragment = launcherFragment;
    }

    @Override
    public final void onStationsLoaded(List<CurrencyRate> list) {
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(CurrencyRate.class, new CurrencyCardPresenter());
        presenterSelector.addClassPresenter(CurrentWeather.class, new WeatherPresenter());
        // The ListRow and SectionReorderCallback share this one adapter, so any item that callback
        // adds appears in the row without building a new one.
        ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(presenterSelector);
        arrayObjectAdapter.addAll(0, list);
        // the weather city depends on the build's region
        RadioRequests.fetchStationDetail(FeatureFlags.IS_AZ.booleanValue() ? "baku" : "tbilisi", new SectionReorderCallback(this, arrayObjectAdapter, new ListRow(new HeaderItem(fragment.getString(R.string.curr_and_weather)), arrayObjectAdapter)));
    }
}
