// Stand-in for the maker's HTTP framework "net.client.http" (server client library, not
// published): posts to a path of the app server through the app's own server client.
package net.client.http.api.request;

import call.ApiCall;

import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;

import java.util.Map;

public class ApiRequest {

    public static <T> ApiCall request(String path, Map<String, Object> params, Class<T> clazz, ApiCallback<T> callback) {
        return new ApiCall(ServerRequestUtil.post(path, params, clazz, callback == null ? null : callback::callback));
    }
}
