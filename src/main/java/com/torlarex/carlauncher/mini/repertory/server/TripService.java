package com.torlarex.carlauncher.mini.repertory.server;

import d.e_2;

import java.util.HashMap;
import java.util.Map;

public class TripService {

    private static final String TRIP_UPLOAD = "api/app/trip/tripUpload";

    /**
     * Sent as tripVersion with every upload. It is not a caller argument.
     */
    private static final int TRIP_VERSION = 10000;

    /**
     * The Long times are boxed and put as given, so null values end up in the params map.
     */
    public static e_2 tripUpload(Long createTime, String content, Long modifyTime, CommonCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tripVersion", TRIP_VERSION);
        params.put("createTime", createTime);
        params.put("content", content);
        params.put("modifyTime", modifyTime);
        return ServerRequestUtil.post(TRIP_UPLOAD, params, Object.class, callback);
    }

}
