/*
 * Receives the stations parsed from the reply's "data" array.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.model2.CurrencyRate;

import java.util.List;

public interface StationListCallback {
    void onStationsLoaded(List<CurrencyRate> stations);
}
