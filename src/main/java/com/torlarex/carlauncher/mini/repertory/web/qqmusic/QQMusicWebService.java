/*
 * Wraps the music search endpoint and builds album cover addresses. searchMusic builds the query,
 * sends it through the shared HttpManager and parses a successful reply into SearchRes with the
 * shared Gson. Each failure path still ends in exactly one callback call, with null. picUrl needs
 * no request and only builds a string.
 */
package com.torlarex.carlauncher.mini.repertory.web.qqmusic;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.res.SearchRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * QQ music web API: song search, used for album covers.
 */
public class QQMusicWebService {

    private static final String SEARCH_URL = "https://c.y.qq.com/soso/fcgi-bin/client_search_cp";

    /**
     * The callback gets null when the request fails or the reply cannot be read.
     */
    public static void searchMusic(String keyword, int page, CommonCallback<SearchRes> callback) {
        // HttpUrl's builder percent-encodes the keyword, so spaces or non-ASCII words are sent as
        // they are typed.
        String url = HttpUrl.parse(SEARCH_URL).newBuilder()
                .addQueryParameter("w", keyword)
                .addQueryParameter("p", String.valueOf(page))
                .addQueryParameter("n", "1")
                .addQueryParameter("format", "json")
                .build().toString();
        HttpManager.getInstance().get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log(QQMusicWebService.class, "search failed:" + e.getMessage());
                callback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                SearchRes res = null;
                // The try-with-resources closes the body on every path, including when parsing
                // throws.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        res = JsonUtils.getGson().fromJson(body.string(), SearchRes.class);
                    }
                } catch (Exception e) {
                    Logger.log(QQMusicWebService.class, "search reply:" + e.getMessage());
                }
                // res is still null here after a non-2xx status, an empty body or a parse error.
                callback.callback(res);
            }
        });
    }

    /**
     * Cover image url of an album, e.g. album 8217 gives .../album_300/17/300_albumpic_8217_0.jpg.
     */
    public static String picUrl(Long albumId) {
        // albumId is unboxed for the modulo, so a null id throws here.
        return HttpManager.resolve("http://imgcache.qq.com/music/photo/album_300/" + (albumId % 100)
                + "/300_albumpic_" + albumId + "_0.jpg");
    }

    /**
     * A no-op base class; callers override callback to get the result.
     */
    public static class CommonCallback<T> {
        public void callback(T t) {
        }
    }
}
