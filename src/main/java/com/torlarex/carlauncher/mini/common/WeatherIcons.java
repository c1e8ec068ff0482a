/*
 * Maps a Chinese weather condition label to a drawable resource id, picking a night variant by the
 * device's local hour for some labels. Matching is exact, so any unlisted label, including one
 * with extra spaces, gets the unknown icon.
 */
package com.torlarex.carlauncher.mini.common;

import com.torlarex.carlauncher.mini.R;
import java.util.Calendar;

public class WeatherIcons {

    // Returns the drawable resource id for a weather condition
    public static int getWeatherIconRes(String weatherCond) {
        // A null label throws NullPointerException, since a switch on a String calls hashCode.
        switch (weatherCond) {
            // Only three branches check the hour: clear sky, the cloudy group and snow showers.
            // Every other label returns the same icon by day or night.
            case "晴":
                if (isNightTime()) {
                    return R.drawable.weather_sunny_night;
                } else {
                    return R.drawable.weather_sunny;
                }
            case "少云":
            case "晴间多云":
            case "多云":
                if (isNightTime()) {
                    return R.drawable.weather_cloudy_night;
                } else {
                    return R.drawable.weather_cloudy;
                }
            case "阴":
                return R.drawable.weather_overcast;
            case "雷阵雨":
                return R.drawable.weather_thunder_shower;
            case "雷阵雨伴有冰雹":
                return R.drawable.weather_thunder_hail;
            case "雨夹雪":
                return R.drawable.weather_sleet;
            // Showers and plain rain share the light-rain icon, and freezing rain below reuses the
            // sleet icon.
            case "阵雨":
            case "雨":
            case "小雨":
                return R.drawable.weather_light_rain;
            case "中雨":
                return R.drawable.weather_moderate_rain;
            case "大雨":
                return R.drawable.weather_heavy_rain;
            case "暴雨":
                return R.drawable.weather_storm_rain;
            case "大暴雨":
                return R.drawable.weather_heavy_storm_rain;
            case "特大暴雨":
                return R.drawable.weather_extreme_rain;
            case "阵雪":
                if (isNightTime()) {
                    return R.drawable.weather_snow_shower_night;
                } else {
                    return R.drawable.weather_snow_shower;
                }
            case "雪":
            case "小雪":
                return R.drawable.weather_light_snow;
            case "中雪":
                return R.drawable.weather_moderate_snow;
            case "大雪":
                return R.drawable.weather_heavy_snow;
            case "暴雪":
                return R.drawable.weather_blizzard;
            case "冻雨":
                return R.drawable.weather_sleet;
            // Each two-level range label takes the icon of its heavier level, so light-to-moderate
            // rain shows the moderate-rain icon.
            case "小雨-中雨":
                return R.drawable.weather_moderate_rain;
            case "中雨-大雨":
                return R.drawable.weather_heavy_rain;
            case "大雨-暴雨":
                return R.drawable.weather_storm_rain;
            case "暴雨-大暴雨":
                return R.drawable.weather_heavy_storm_rain;
            case "大暴雨-特大暴雨":
                return R.drawable.weather_extreme_rain;
            case "小雪-中雪":
                return R.drawable.weather_moderate_snow;
            case "中雪-大雪":
                return R.drawable.weather_heavy_snow;
            case "大雪-暴雪":
                return R.drawable.weather_blizzard;
            // The four sand and dust labels each have their own icon, while both fog labels share
            // one.
            case "沙尘暴":
                return R.drawable.weather_sandstorm;
            case "浮尘":
                return R.drawable.weather_dust;
            case "扬沙":
                return R.drawable.weather_blowing_sand;
            case "强沙尘暴":
                return R.drawable.weather_strong_sandstorm;
            case "雾":
            case "轻雾":
                return R.drawable.weather_fog;
            case "霾":
                return R.drawable.weather_haze;
            default:
                return R.drawable.weather_unknown;
        }
    }

    /**
     * Night means before 06:00 or from 18:00 on, in the default time zone: hours 5 and 18 are
     * night, hours 6 and 17 are day.
     */
    static boolean isNightTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 6 || hour >= 18;
    }
}
