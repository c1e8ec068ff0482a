package com.torlarex.carlauncher.mini.repertory.web.amap;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;
import com.torlarex.carlauncher.mini.repertory.web.amap.res.WeatherRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * AMap web API: live weather and the static map of a trip path.
 */
public class AMapWebService {

    private static final String KEY = "YOUR_AMAP_WEB_KEY";

    private static final String WEATHER_URL = "https://restapi.amap.com/v3/weather/weatherInfo";

    private static final String STATIC_MAP_URL = "https://restapi.amap.com/v3/staticmap";

    /**
     * city is an area code or a district name. The callback gets null when the request fails or
     * the reply cannot be read.
     */
    public static void getWeatherInfo(String city, CommonCallback<WeatherRes> callback) {
        String url = HttpUrl.parse(WEATHER_URL).newBuilder()
                .addQueryParameter("key", KEY)
                .addQueryParameter("city", city)
                .addQueryParameter("extensions", "base")
                .build().toString();
        HttpManager.getInstance().get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log(AMapWebService.class, "weather failed:" + e.getMessage());
                callback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                WeatherRes res = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        res = JsonUtils.getGson().fromJson(body.string(), WeatherRes.class);
                    }
                } catch (Exception e) {
                    Logger.log(AMapWebService.class, "weather reply:" + e.getMessage());
                }
                callback.callback(res);
            }
        });
    }

    /**
     * Image url of the map with the path drawn on it; path is "lon,lat;lon,lat;...".
     */
    public static String getOnlineMapUrl(String path) {
        return HttpManager.resolve(HttpUrl.parse(STATIC_MAP_URL).newBuilder()
                .addQueryParameter("size", "750*500")
                .addQueryParameter("paths", "6,0x1E90FF,1,,:" + path)
                .addQueryParameter("key", KEY)
                .build().toString());
    }

    public static class CommonCallback<T> {
        public void callback(T t) {
        }
    }
}
