package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.i;
import android.support.v17.leanback.widget.v;

import az.myvideo.tv.R;

import java.util.List;

import ge.myvideo.tv.Leanback.presenters.CurrencyCardPresenter;
import ge.myvideo.tv.Leanback.presenters.WeatherPresenter;
import ge.myvideo.tv.library.AppConfig;
import ge.myvideo.tv.library.data.DataLoader;
import ge.myvideo.tv.library.radio.StationListCallback;
import ge.myvideo.tv.library.model2.CurrencyRate;
import ge.myvideo.tv.library.model2.CurrentWeather;

final class LauncherRowsCallback implements StationListCallback {
    final LauncherFragment fragment;

    LauncherRowsCallback(LauncherFragment launcherFragment) {
        fragment = launcherFragment;
    }

    /**
     * The list holds currency rates despite the callback name, and they are placed at index 0 of a
     * mixed adapter.
     */
    @Override
    public final void onStationsLoaded(List<CurrencyRate> list) {
        // The selector maps each item class to its presenter, so rates and weather items can share
        // one row.
        v presenterSelector = new v();
        presenterSelector.a(CurrencyRate.class, new CurrencyCardPresenter());
        presenterSelector.a(CurrentWeather.class, new WeatherPresenter());
        i arrayObjectAdapter = new i(presenterSelector);
        // Rates go in first. The same adapter object is then handed to SectionReorderCallback,
        // together with the titled row built on it.
        arrayObjectAdapter.a(0, list);
        // the weather city depends on the build's region
        DataLoader.fetchStationDetail(AppConfig.isAzerbaijan.booleanValue() ? "baku" : "tbilisi", new SectionReorderCallback(this, arrayObjectAdapter, new bo(new be(fragment.getString(R.string.curr_and_weather)), arrayObjectAdapter)));
    }
}
