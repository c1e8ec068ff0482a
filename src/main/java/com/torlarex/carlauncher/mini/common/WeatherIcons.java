package com.torlarex.carlauncher.mini.common;

import java.util.Calendar;

public class WeatherIcons {

    // Returns the drawable resource id for a weather condition
    public static int getWeatherIconRes(String weatherCond) {
        // weatherCond must not be null, because switching on a null String throws
        // NullPointerException. Any unlisted text falls through to the default icon.
        switch (weatherCond) {
            case "晴":
                // Only clear, cloudy and snow-shower conditions have separate day and night icons.
                if (isNightTime()) {
                    return 2131231167;
                } else {
                    return 2131231166;
                }
            case "少云":
            case "晴间多云":
            case "多云":
                if (isNightTime()) {
                    return 2131231159;
                } else {
                    return 2131231158;
                }
            case "阴":
                return 2131231176;
            case "雷阵雨":
                return 2131231164;
            case "雷阵雨伴有冰雹":
                return 2131231163;
            case "雨夹雪":
                return 2131231177;
            case "阵雨":
            case "雨":
            case "小雨":
                return 2131231174;
            case "中雨":
                return 2131231181;
            case "大雨":
                return 2131231161;
            case "暴雨":
                return 2131231156;
            case "大暴雨":
                return 2131231157;
            case "特大暴雨":
                return 2131231170;
            case "阵雪":
                if (isNightTime()) {
                    return 2131231179;
                } else {
                    return 2131231178;
                }
            case "雪":
            case "小雪":
                return 2131231173;
            case "中雪":
                return 2131231180;
            case "大雪":
                return 2131231160;
            case "暴雪":
                return 2131231155;
            // Freezing rain shares the sleet icon.
            case "冻雨":
                return 2131231177;
            // Range conditions reuse the icon of their heavier end; for example, light-to-moderate
            // rain gets the moderate rain icon.
            case "小雨-中雨":
                return 2131231181;
            case "中雨-大雨":
                return 2131231161;
            case "大雨-暴雨":
                return 2131231156;
            case "暴雨-大暴雨":
                return 2131231157;
            case "大暴雨-特大暴雨":
                return 2131231170;
            case "小雪-中雪":
                return 2131231180;
            case "中雪-大雪":
                return 2131231160;
            case "大雪-暴雪":
                return 2131231155;
            case "沙尘暴":
                return 2131231169;
            case "浮尘":
                return 2131231162;
            case "扬沙":
                return 2131231175;
            case "强沙尘暴":
                return 2131231168;
            case "雾":
            case "轻雾":
                return 2131231172;
            case "霾":
                return 2131231165;
            default:
                return 2131231171;
        }
    }

    /**
     * Night runs from 18:00 through 05:59 in device local time. For example, hour 17 is day and
     * hour 18 is night.
     */
    static boolean isNightTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 6 || hour >= 18;
    }
}
