/*
 * Looks up a cover image URL for a song title through two chained asynchronous HTTP requests. The
 * first is a keyword search that asks for one result and yields that song's hash. The second
 * fetches info for that hash and yields an album image template, which is sized and handed to the
 * caller's CommonCallback. A network failure, a missing body, unparseable JSON or an empty result
 * is reported to the callback as null. The search step reports null itself only when it does not
 * pass on to getMusic.
 */
package com.torlarex.carlauncher.mini.repertory.web.kgmusic;

import com.google.gson.JsonSyntaxException;

import common.frame.base.net.http.HttpUtil;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.UrlUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

public class KugouMusicWebService {

    /**
     * Minimal Gson models for the two replies; of the search reply only data.info[0].hash is read,
     * and status is parsed but never checked.
     */
    @Getter
    @Setter
    @ToString
    private static class ModelSearchRes {
        private Integer status;
        private ModelData data;
    }

    @Getter
    @Setter
    @ToString
    private static class ModelData {
        private ModelSong[] info;
    }

    @Getter
    @Setter
    @ToString
    private static class ModelSong {
        private String hash;
    }

    @Getter
    @Setter
    @ToString
    private static class ModelSongInfo {
        /**
         * Image address template; getMusic replaces its {size} placeholder before returning it.
         */
        private String album_img;
    }

    public static void getMusicCover(String title, CommonCallback commonCallback) {
        // The title is URL-encoded, and pagesize=1 limits the search to a single hit, so only the
        // first match is ever considered.
        String finalUrl = "http://mobilecdn.zaltatro.com/api/v3/search/song?format=json&page=1&pagesize=1&showtype=1&keyword=" + UrlUtil.encode(title);
        HttpUtil.get(finalUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (commonCallback != null)
                    commonCallback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String json = response.body().string();
                    Logger.log(KugouMusicWebService.class, json);
                    ModelSearchRes res = null;
                    try {
                        res = JsonUtils.getGson().fromJson(json, ModelSearchRes.class);
                    } catch (JsonSyntaxException e) {
                        // A body that is not JSON (an error page) counts as no result.
                        e.printStackTrace();
                    }
                    // A reply can parse yet lack data, info or any entries, so every level is
                    // checked before the first song's hash is taken.
                    if (res != null && res.data != null && res.data.info != null && res.data.info.length > 0) {
                        getMusic(res.data.info[0].hash, commonCallback);
                        // Returning here leaves the final callback to getMusic, so null is not
                        // also reported from this step.
                        return;
                    }
                }
                if (commonCallback != null)
                    commonCallback.callback(null);
            }
        });
    }

    private static void getMusic(String hash, CommonCallback commonCallback) {
        // The hash from the search result is appended to the query as received.
        String finalUrl = "http://m.zaltatro.com/app/i/getSongInfo.php?cmd=playInfo&hash=" + hash;
        HttpUtil.get(finalUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log(KugouMusicWebService.class, "onError: ");
                e.printStackTrace();
                if (commonCallback != null)
                    commonCallback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String json = response.body().string();
                    Logger.log(KugouMusicWebService.class, json);
                    ModelSongInfo info = null;
                    try {
                        info = JsonUtils.getGson().fromJson(json, ModelSongInfo.class);
                    } catch (JsonSyntaxException e) {
                        // A body that is not JSON (an error page) counts as no result.
                        e.printStackTrace();
                    }

                    if (info != null && ObjectUtils.isNotEmpty(info.album_img)) {
                        // The size is fixed at 400, so a template such as abc{size}.jpg becomes
                        // abc400.jpg; a value with no placeholder passes through unchanged.
                        commonCallback.callback(info.album_img.replace("{size}", "400"));
                        return;
                    }
                }
                if (commonCallback != null)
                    commonCallback.callback(null);
            }
        });
    }

    /**
     * Base class with a no-op callback; callers override callback to receive the image URL or
     * null.
     */
    public static class CommonCallback {
        public void callback(String path) {
        }
    }
}
