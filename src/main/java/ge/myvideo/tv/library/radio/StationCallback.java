/*
 * Receives one station's detail as parsed by CurrentWeather.parse.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.model2.CurrentWeather;

public interface StationCallback {
    void onStationLoaded(CurrentWeather station);
}
