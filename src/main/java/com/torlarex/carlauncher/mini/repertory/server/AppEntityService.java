/*
 * Builds request parameters for app entity endpoints and hands each to ServerRequestUtil along
 * with the class to parse the reply into and the caller's callback. All methods are static and
 * share no state apart from the path constants, so they can be called in any order.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.repertory.server.response.AppEntityInfoResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.AppEntityTypeResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.AppSimpleInfoResponse;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Static wrappers over app endpoints. Each returns the Call from ServerRequestUtil.
 */
public class AppEntityService {

    private static final String TYPES = "api/app/app_entity/types";

    private static final String GET_PAGE = "api/app/app_entity/page";

    private static final String GET_APP_INFO = "api/app/app_entity/getAppInfo";

    /**
     * The [ID] placeholder is replaced with the numeric id in addDownCount; for id 42 the path
     * becomes api/app/app_entity/addDownCount/42.
     */
    private static final String GET_URL = "api/app/app_entity/addDownCount/[ID]";
    private static final String GET_URL_ID = "[ID]";

    private static final String DUDU = "api/app/app_entity/dudu2";

    /**
     * The given version is sent under updateType, the same key getAppInfo uses for its type
     * argument.
     */
    public static Call dudu(int oldVersion, CommonCallback<AppEntityInfoResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("updateType", oldVersion);
        return ServerRequestUtil.post(DUDU, params, AppEntityInfoResponse.class, callback);
    }

    public static Call getAppInfo(long id, int type, CommonCallback<AppEntityInfoResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("updateType", type);
        return ServerRequestUtil.post(GET_APP_INFO, params, AppEntityInfoResponse.class, callback);
    }

    public static Call types(CommonCallback<AppEntityTypeResponse> callback) {
        // Passes null instead of a parameter map, so this request has no parameters.
        return ServerRequestUtil.post(TYPES, null, AppEntityTypeResponse.class, callback);
    }

    public static Call page(int page, int rows, int type, String os, CommonCallback<AppSimpleInfoResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("type", type);
        // The os argument is sent under the keyWord key.
        params.put("keyWord", os);

        return ServerRequestUtil.post(GET_PAGE, params, AppSimpleInfoResponse.class, callback);
    }

    public static Call addDownCount(long id) {
        // Uses GET instead of POST, with Object as the response class and a null callback, so this
        // class does nothing with the reply.
        String url = GET_URL.replace(GET_URL_ID, id + "");
        return ServerRequestUtil.get(url, Object.class, null);
    }

}
