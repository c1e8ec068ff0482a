/*
 * Holds a weather response read with Gson, where short JSON keys such as "nt" or "hws" map onto
 * readable fields through SerializedName. It carries current readings, the day's minimum and
 * maximum, and a list of hourly entries. Lombok generates the getters and setters.
 */
package com.torlarex.dudu.commonLib.repertory.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * With chained accessors each setter returns this, so calls like new
 * WeatherExInfoRes().setAdcode(a).setNowTemp(t) can be strung together.
 */
@Data
@Accessors(chain = true)
public class WeatherExInfoRes {
    private String adcode;
    /**
     * Each element of the "hws" JSON array becomes one HourInfo below; the order of the array is
     * kept.
     */
    @SerializedName("hws")
    private List<HourInfo> hourWeahter;
    /**
     * The time values differ in type: "ntime" and "htime" parse as long numbers, while "dtime"
     * stays a string.
     */
    @SerializedName("ntime")
    private long nowTime;
    @SerializedName("dtime")
    private String dayTime;
    @SerializedName("htime")
    private long hourTime;
    @SerializedName("nt")
    private String nowTemp;
    @SerializedName("nw")
    private String nowWeather;
    @SerializedName("dmin")
    private String dayMin;
    @SerializedName("dmax")
    private String dayMax;

    @Data
    @Accessors(chain = true)
    public static class HourInfo {
        @SerializedName("h")
        private int hour;
        @SerializedName("s")
        private int second;
        @SerializedName("t")
        private String temp;
        @SerializedName("w")
        private String weather;
        @SerializedName("wd")
        private String windDir;
        @SerializedName("ws")
        private String windScale;
        @SerializedName("p")
        private String precip;      //降水量
        @SerializedName("pp")
        private String pop;         //概率
    }
}
