// Stand-in for the maker's HTTP framework "lib.frame" (server client library, not published):
// posts to a path of the app server through the app's own server client, which holds the base url
// and the reply envelope.
package lib.frame.repertory.remote.http;

import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;

import java.util.Map;

import okhttp3.Call;

public class HttpClient {

    public static <T> Call request(String path, Map<String, Object> params, Class<T> clazz, ResponseCallback<T> callback) {
        return ServerRequestUtil.post(path, params, clazz, callback == null ? null : callback::callback);
    }
}
