/*
 * Parses the current weather for one city from JSON and maps its numeric condition code onto one
 * of the app's weather icon constants. The city name comes from the top level, while temperature,
 * code and description come from the nested current_conditions object. The switch groups condition
 * codes by icon, and the chosen icon is stored alongside the raw code.
 */
package ge.myvideo.tv.library.model2;

import ge.myvideo.tv.library.AppConstants;

import org.json.JSONObject;

public class CurrentWeather {
    private String cityName;
    private String description;
    private int tempC;
    private int weatherCode;
    private int weatherIcon;

    public final int getWeatherIcon() {
        return this.weatherIcon;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final int getTempC() {
        return this.tempC;
    }

    private CurrentWeather(String cityName, int tempC, int weatherCode, String description, int weatherIcon) {
        this.cityName = cityName;
        this.tempC = tempC;
        this.weatherCode = weatherCode;
        this.description = description;
        this.weatherIcon = weatherIcon;
    }

    public static CurrentWeather parse(JSONObject jSONObject) {
        // current_conditions must be present; when it is missing this is null and the reads below
        // throw NullPointerException.
        JSONObject optJSONObject = jSONObject.optJSONObject("current_conditions");
        String optString = jSONObject.optString("cityname");
        // A missing temp_C or wCode reads as 0.
        int optInt = optJSONObject.optInt("temp_C");
        int optInt2 = optJSONObject.optInt("wCode");
        String optString2 = optJSONObject.optString("description");
        // wCode is read again for the switch; it is the same value stored as weatherCode.
        int optInt3 = optJSONObject.optInt("wCode");
        // Sunny is the default, so a code of 0 from a missing wCode, or any code not listed below,
        // also gets the sunny icon.
        int i = AppConstants.weather_sunny;
        switch (optInt3) {
            case 113:
                i =  AppConstants.weather_sunny;
                break;
            case 116:
            case 119:
            case 122:
            case 143:
                i =  AppConstants.weather_cloudy;
                break;
            // Example: code 296 lands here and selects weather_rain, while 305 is listed
            // separately and selects weather_rain_heavy.
            case 176:
            case 185:
            case 263:
            case 266:
            case 281:
            case 284:
            case 293:
            case 296:
            case 299:
            case 302:
            case 311:
            case 314:
            case 353:
            case 356:
            case 374:
                i =  AppConstants.weather_rain;
                break;
            case 179:
            case 329:
            case 332:
            case 335:
            case 338:
            case 368:
            case 371:
            case 395:
                i =  AppConstants.weather_snow;
                break;
            case 182:
            case 362:
            case 365:
                i =  AppConstants.weather_snow_wet;
                break;
            case 200:
            case 386:
            case 389:
                i =  AppConstants.weather_rain_flash;
                break;
            case 227:
            case 230:
                i =  AppConstants.weather_wind;
                break;
            case 248:
            case 260:
                i =  AppConstants.weather_fog;
                break;
            case 305:
            case 308:
            case 359:
                i =  AppConstants.weather_rain_heavy;
                break;
            case 317:
            case 320:
            case 323:
            case 326:
            case 392:
                i =  AppConstants.weather_snow_light;
                break;
            case 350:
            case 377:
                i =  AppConstants.weather_rain_icerock;
                break;
            default:
                break;
        }
        // Argument order is city, temperature, code, description, icon.
        return new CurrentWeather(optString, optInt, optInt2, optString2, i);
    }
}
