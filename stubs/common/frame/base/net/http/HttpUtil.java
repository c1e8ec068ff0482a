// Stand-in for the maker's HTTP framework "common.frame" (not published): a GET of a full url on
// the app's shared OkHttp client.
package common.frame.base.net.http;

import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;

import okhttp3.Call;
import okhttp3.Callback;

public class HttpUtil {

    public static Call get(String url, Callback callback) {
        return HttpManager.getInstance().get(url, callback);
    }
}
