/*
 * Maps a weather-condition name to a day weather icon resource by exact string comparison. Names
 * are tested in one fixed chain of equals checks, and hyphenated names have entries of their own
 * because a partial match never succeeds. Any name that matches nothing, including an empty
 * string, gets the same icon as the first entry.
 */
package com.torlarex.carlauncher.module.driving;

public class WeatherIconMapper {
    /**
     * weather must not be null. The first equals call is made on it, so a null name throws
     * NullPointerException instead of reaching the fallback.
     */
    public static int getWeatherIcon(String weather){
        // Matching is exact and does not trim, so a name with a trailing space gets the fallback
        // icon.
        if(weather.equals("晴")){
            return R.mipmap.weather_day_00;
        }else if(weather.equals("多云")){
            return R.mipmap.weather_day_01;
        }else if(weather.equals("阴")){
            return R.mipmap.weather_day_02;
        }else if(weather.equals("阵雨")){
            return R.mipmap.weather_day_03;
        }else if(weather.equals("雷阵雨")){
            return R.mipmap.weather_day_04;
        }else if(weather.equals("雷阵雨伴有冰雹")){
            return R.mipmap.weather_day_05;
        }else if(weather.equals("雨夹雪")){
            return R.mipmap.weather_day_06;
        }else if(weather.equals("小雨")){
            return R.mipmap.weather_day_07;
        }else if(weather.equals("中雨")){
            return R.mipmap.weather_day_08;
        }else if(weather.equals("大雨")){
            return R.mipmap.weather_day_09;
        }else if(weather.equals("暴雨")){
            return R.mipmap.weather_day_10;
        }else if(weather.equals("大暴雨")){
            return R.mipmap.weather_day_11;
        }else if(weather.equals("特大暴雨")){
            return R.mipmap.weather_day_12;
        }else if(weather.equals("阵雪")){
            return R.mipmap.weather_day_13;
        }else if(weather.equals("小雪")){
            return R.mipmap.weather_day_14;
        }else if(weather.equals("中雪")){
            return R.mipmap.weather_day_15;
        }else if(weather.equals("大雪")){
            return R.mipmap.weather_day_16;
        }else if(weather.equals("暴雪")){
            return R.mipmap.weather_day_17;
        }else if(weather.equals("雾")){
            return R.mipmap.weather_day_18;
        }else if(weather.equals("冻雨")){
            return R.mipmap.weather_day_19;
        }else if(weather.equals("小雨-中雨")){
            return R.mipmap.weather_day_21;
        }else if(weather.equals("中雨-大雨")){
            return R.mipmap.weather_day_22;
        }else if(weather.equals("大雨-暴雨")){
            return R.mipmap.weather_day_23;
        }else if(weather.equals("暴雨-大暴雨")){
            return R.mipmap.weather_day_24;
        }else if(weather.equals("大暴雨-特大暴雨")){
            return R.mipmap.weather_day_25;
        }else if(weather.equals("小雪-中雪")){
            return R.mipmap.weather_day_26;
        }else if(weather.equals("中雪-大雪")){
            return R.mipmap.weather_day_27;
        }else if(weather.equals("大雪-暴雪")){
            return R.mipmap.weather_day_28;
        }else if(weather.equals("沙尘暴")){
            return R.mipmap.weather_day_29;
        }else if(weather.equals("浮尘")){
            return R.mipmap.weather_day_30;
        }else if(weather.equals("扬沙")){
            return R.mipmap.weather_day_31;
        }else if(weather.equals("强沙尘暴")){
            // weather_day_31 is returned for two names, and weather_day_29 is returned here below
            // and also further up. An icon therefore does not identify a single condition.
            return R.mipmap.weather_day_31;
        }else if(weather.equals("轻雾")){
            return R.mipmap.weather_day_29;
        }else if(weather.equals("霾")){
            return R.mipmap.weather_day_53;
        }else{
            // Unknown names reuse weather_day_00, the icon of the first entry, so a caller cannot
            // tell a fallback from a match by the result.
            return R.mipmap.weather_day_00;
        }
    }
}
