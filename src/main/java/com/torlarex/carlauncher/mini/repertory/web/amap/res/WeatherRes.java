package com.torlarex.carlauncher.mini.repertory.web.amap.res;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Live weather reply of the AMap web API; status 1 means lives holds the readings.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeatherRes extends BaseRes {
    private List<CityWeather> lives;

    @Data
    public static class CityWeather {
        private String province;
        private String city;
        private String adcode;
        private String weather;
        private Integer temperature;
        private String winddirection;
        private String windpower;
        private Integer humidity;
        private String reporttime;
    }
}
