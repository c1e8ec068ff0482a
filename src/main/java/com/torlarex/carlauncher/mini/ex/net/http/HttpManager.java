package com.torlarex.carlauncher.mini.ex.net.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttp client of the app. When the system property {@link #SERVER_PROPERTY} names a
 * base url (for example http://127.0.0.1:8080/), every request goes to that host and port instead
 * of the host written in the code, with its path and query kept.
 */
public class HttpManager {

    public static final String SERVER_PROPERTY = "carlauncher.server.url";

    private final OkHttpClient client;

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                .build();
    }

    public static HttpManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Call get(String url, Callback callback) {
        Call call = client.newCall(new Request.Builder().url(url).get().build());
        call.enqueue(callback);
        return call;
    }

    /**
     * The url as it is to be fetched, for urls handed to loaders outside this client (images).
     */
    public static String resolve(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : redirect(parsed).toString();
    }

    private static Request redirect(Request request) {
        return request.newBuilder().url(redirect(request.url())).build();
    }

    private static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static class InstanceHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }
}
