/*
 * Wraps the current user's account endpoints: each method puts its arguments in a map and posts it
 * with ServerRequestUtil. No method sends a user id; the only per-user value in a request is the
 * token header ServerRequestUtil adds when someone is logged in. Calls without arguments pass null
 * params, which go out as an empty JSON object. Methods whose reply carries nothing of use ask for
 * Object.class, so callers look only at the code and message.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.repertory.server.response.UserSetResponse;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's account, settings backup and realtime-service switches.
 */
public class UserService {

    private static final String GET_CAR_SET = "api/app/user/getCarSet";
    private static final String UPDATE_CAR_SET = "api/app/user/updateCarSet";
    private static final String GET_USER_SET = "api/app/user/getUserSet";
    private static final String UPDATE_USER_SET = "api/app/user/updateUserSet";
    private static final String CHECK_BIND_WX = "api/app/user/checkBindWx";
    private static final String WX_OPEN_BIND = "api/app/user/wxOpenBind";
    private static final String UNBIND_MAIL = "api/app/user/unbindMail";
    private static final String SEND_BIND_MAIL_CODE = "api/app/user/sendBindMailCode";
    private static final String BIND_MAIL = "api/app/user/bindMail";

    /**
     * The settings backup as the JSON text that updateCarSet stored.
     */
    public static Call getCarSet(CommonCallback<String> callback) {
        // With String.class the reply's data field is decoded as a Java string, which the caller
        // parses itself.
        return ServerRequestUtil.post(GET_CAR_SET, null, String.class, callback);
    }

    public static Call updateCarSet(String carSet, CommonCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // carSet is sent as one JSON string value, so it must already be serialized text.
        params.put("carSet", carSet);
        return ServerRequestUtil.post(UPDATE_CAR_SET, params, Object.class, callback);
    }

    public static Call getUserSet(CommonCallback<UserSetResponse> callback) {
        return ServerRequestUtil.post(GET_USER_SET, null, UserSetResponse.class, callback);
    }

    /**
     * Sets one UserSetResponse field, e.g. ("canUseNio", 0).
     */
    public static Call updateUserSet(String key, int value, CommonCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        // value is an int, so only numeric settings can be changed this way.
        params.put("value", value);
        return ServerRequestUtil.post(UPDATE_USER_SET, params, Object.class, callback);
    }

    /**
     * Data is 0 when no WeChat account is bound.
     */
    public static Call checkBindWx(CommonCallback<Integer> callback) {
        return ServerRequestUtil.post(CHECK_BIND_WX, null, Integer.class, callback);
    }

    public static Call wxOpenBind(String code, CommonCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return ServerRequestUtil.post(WX_OPEN_BIND, params, Object.class, callback);
    }

    public static Call unbindMail(CommonCallback<Object> callback) {
        return ServerRequestUtil.post(UNBIND_MAIL, null, Object.class, callback);
    }

    /**
     * Mails a code to the address; BindEmailDialog sends it back with bindMail.
     */
    public static Call sendBindMailCode(String email, CommonCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        return ServerRequestUtil.post(SEND_BIND_MAIL_CODE, params, Object.class, callback);
    }

    public static Call bindMail(String email, String password, String code, CommonCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        // The password travels in the JSON body together with the address and the mailed code.
        params.put("password", password);
        params.put("code", code);
        return ServerRequestUtil.post(BIND_MAIL, params, Object.class, callback);
    }
}
