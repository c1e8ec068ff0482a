package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.type.BaseResultType;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;
import com.torlarex.carlauncher.mini.repertory.server.response.BaseResult;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Calls the app server: paths are relative to ServerConstant.SERVER_URL, parameters go as a JSON
 * body, the logged-in user's token as header "token". Every reply is a BaseResult; the callback
 * gets its code, msg and data, or NET_ERROR when the server is not reached and RES_ERROR when the
 * reply is not a readable BaseResult. Callbacks run on the OkHttp thread.
 */
public class ServerRequestUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shows the screen's loading dialog while the call runs; dismissing it cancels the call.
     */
    public static void request(BaseActivity activity, Call call) {
        activity.showDialog("加载中...", dialog -> call.cancel());
    }

    public static <T> Call post(String path, Map<String, Object> params, Class<T> clazz, CommonCallback<T> callback) {
        String json = JsonUtils.getGson().toJson(params == null ? new HashMap<>() : params);
        return enqueue(newRequest(path).post(RequestBody.create(JSON, json)), clazz, callback);
    }

    public static <T> Call get(String path, Class<T> clazz, CommonCallback<T> callback) {
        return enqueue(newRequest(path).get(), clazz, callback);
    }

    private static Request.Builder newRequest(String path) {
        Request.Builder builder = new Request.Builder().url(ServerConstant.SERVER_URL + path);
        LocalUser user = AppManager.getInstance().getLocalUser();
        if (user != null && user.getToken() != null) {
            builder.header("token", user.getToken());
        }
        return builder;
    }

    private static <T> Call enqueue(Request.Builder builder, Class<T> clazz, CommonCallback<T> callback) {
        Call call = HttpManager.getInstance().getClient().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log(ServerRequestUtil.class, "request failed:" + call.request().url() + " " + e.getMessage());
                if (callback != null) {
                    callback.callback(ServerConstant.NET_ERROR, "网络连接失败", null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                BaseResult<T> result = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        result = JsonUtils.getGson().fromJson(body.string(), new BaseResultType(clazz));
                    }
                } catch (Exception e) {
                    Logger.log(ServerRequestUtil.class, "bad reply:" + call.request().url() + " " + e.getMessage());
                }
                if (callback == null) {
                    return;
                }
                if (result == null || result.getCode() == null) {
                    callback.callback(ServerConstant.RES_ERROR, "服务器错误:" + response.code(), null);
                } else {
                    callback.callback(result.getCode(), result.getMsg(), result.getData());
                }
            }
        });
        return call;
    }
}
