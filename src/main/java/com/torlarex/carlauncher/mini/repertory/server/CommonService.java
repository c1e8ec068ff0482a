/*
 * Builds parameter maps for the login, update-check and device endpoints and sends each through
 * ServerRequestUtil.post. That call turns the map into a JSON body, prefixes the path with the
 * server base URL and adds the logged-in user's token header. Every method returns the enqueued
 * OkHttp Call at once, so the caller can cancel it or hand it to ServerRequestUtil.request. The
 * result arrives later on the callback as code, message and data typed by the class passed in,
 * with data null on network or reply errors.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.repertory.server.response.AppUpdateResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.GetDeviceRankingRsponse;
import com.torlarex.carlauncher.mini.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.LoginSignResponse;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Login, update check and device report.
 */
public class CommonService {

    /**
     * Paths are relative; ServerRequestUtil appends each to the server base URL, so none starts
     * with a slash.
     */
    private static final String LOGIN_BY_TOKEN = "api/app/user/loginByToken";
    private static final String LOGIN_BY_QQ = "api/app/user/loginByQQ";
    private static final String LOGIN_BY_WX = "api/app/user/loginByWx";
    private static final String LOGIN_DUDU_ID = "api/app/user/loginDuduId";
    private static final String WX_OPEN_BIND_INFO = "api/app/user/wxOpenBindInfo";
    private static final String GET_UPDATE = "api/app/app_update/getUpdate";
    private static final String ACTION = "api/app/device/action";
    private static final String GET_DEVICE_RANKING = "api/app/device/getDeviceRanking";

    public static Call loginByToken(String token, CommonCallback<LoginResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // The token goes in the body; if a user is already logged in, ServerRequestUtil also sends
        // that user's token as a header.
        return ServerRequestUtil.post(LOGIN_BY_TOKEN, params, LoginResponse.class, callback);
    }

    /**
     * QQ login with the QQ access token and the QQ profile's nickname and picture.
     */
    public static Call login(String accessToken, String nickname, String userPic, CommonCallback<LoginResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("nickname", nickname);
        params.put("userPic", userPic);
        return ServerRequestUtil.post(LOGIN_BY_QQ, params, LoginResponse.class, callback);
    }

    public static Call loginByWx(String code, CommonCallback<LoginResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return ServerRequestUtil.post(LOGIN_BY_WX, params, LoginResponse.class, callback);
    }

    /**
     * Login with the account's numeric ID and its password.
     */
    public static Call loginDuduId(long id, String password, CommonCallback<LoginResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // Put as a boxed Long, so the id goes into the JSON as a number.
        params.put("id", id);
        params.put("password", password);
        return ServerRequestUtil.post(LOGIN_DUDU_ID, params, LoginResponse.class, callback);
    }

    /**
     * Signature for the WeChat QR login.
     */
    public static Call wxOpenBindInfo(CommonCallback<LoginSignResponse> callback) {
        // ServerRequestUtil replaces null params with an empty map, so the body is {}.
        return ServerRequestUtil.post(WX_OPEN_BIND_INFO, null, LoginSignResponse.class, callback);
    }

    /**
     * Latest version of an app: mark is the release channel (AppConfig.getDebugMark), type the app.
     */
    public static Call getUpdate(int mark, int type, CommonCallback<AppUpdateResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mark", mark);
        params.put("type", type);
        return ServerRequestUtil.post(GET_UPDATE, params, AppUpdateResponse.class, callback);
    }

    /**
     * Reports a start of the app on this device. Nothing is read from the reply.
     */
    public static Call action(String model, String deviceId, int type, int versionCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("model", model);
        params.put("deviceId", deviceId);
        params.put("type", type);
        params.put("versionCode", versionCode);
        // With a null callback, ServerRequestUtil still parses the reply but returns before any
        // callback; a failed call is only logged.
        return ServerRequestUtil.post(ACTION, params, Object.class, null);
    }

    public static Call getDeviceRanking(String model, CommonCallback<GetDeviceRankingRsponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("model", model);
        return ServerRequestUtil.post(GET_DEVICE_RANKING, params, GetDeviceRankingRsponse.class, callback);
    }
}
