/*
 * Fetches the picture ad for one placement. getAppPicAd puts the place and a fixed channel of 0
 * into a parameter map and passes it to HttpClient.request with the endpoint path, using
 * GetAppPicAdResponse as the reply type. It returns the okhttp Call that HttpClient.request gives
 * back, and the result is delivered to the callback.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import lib.frame.repertory.remote.http.HttpClient;
import lib.frame.repertory.remote.http.ResponseCallback;

import com.torlarex.carlauncher.mini.repertory.server.response.GetAppPicAdResponse;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class AppPicAdService {

    private static final String GET_APP_PIC_AD = "api/app/pic_ad/getAppPicAd";

    public static final int AP_PLACE_APP_ABOUT = 1;

    //place 在线图片广告位 1-关于APP区域
    public static Call getAppPicAd(Integer place, ResponseCallback<GetAppPicAdResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("place", place);
        params.put("channel", 0);
        return HttpClient.request(GET_APP_PIC_AD, params, GetAppPicAdResponse.class, callback);
    }
}
