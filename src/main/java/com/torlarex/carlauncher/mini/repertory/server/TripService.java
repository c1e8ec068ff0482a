/*
 * Posts trip uploads and trip queries to fixed relative paths through ServerRequestUtil. Every
 * upload carries the same fixed trip version number.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.repertory.server.response.ThisMonthTripResponse;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class TripService {

    private static final String TRIP_UPLOAD = "api/app/trip/tripUpload";

    private static final String GET_THIS_MONTH_TRIP = "api/app/trip/getThisMonthTrip";

    private static final String MAKE_RECOMMEND_TRIP_NOT_USE = "api/app/trip/makeRecommendTripNotUse";

    /**
     * Sent as tripVersion with every upload.
     */
    private static final int TRIP_VERSION = 10000;

    /**
     * createTime and modifyTime are boxed Longs placed in the map as given; HashMap accepts null
     * values, so null times are put too.
     */
    public static Call tripUpload(Long createTime, String content, Long modifyTime, CommonCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tripVersion", TRIP_VERSION);
        params.put("createTime", createTime);
        params.put("content", content);
        params.put("modifyTime", modifyTime);
        return ServerRequestUtil.post(TRIP_UPLOAD, params, Object.class, callback);
    }

    public static Call getThisMonthTrip(CommonCallback<ThisMonthTripResponse> callback) {
        // Sends no parameters and parses the reply as ThisMonthTripResponse for the caller's
        // callback.
        return ServerRequestUtil.post(GET_THIS_MONTH_TRIP, null, ThisMonthTripResponse.class, callback);
    }

    /**
     * Tells the server not to recommend this destination again. Nothing is read from the reply.
     */
    public static Call makeRecommendTripNotUse(Long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return ServerRequestUtil.post(MAKE_RECOMMEND_TRIP_NOT_USE, params, Object.class, null);
    }

}
