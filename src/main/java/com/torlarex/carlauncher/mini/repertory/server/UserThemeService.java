/*
 * Sends the theme requests through ServerRequestUtil.post, each as a JSON body even when only an
 * id is needed. Five of the six calls name the theme by id through idParams, while getPage pages
 * through a search instead. Results arrive on the callback typed by the class given here, or as an
 * error code with null data.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.repertory.server.response.ThemePageResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.UserThemeDto;
import com.torlarex.carlauncher.mini.repertory.server.response.UserThemeStar;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Online themes: list, detail, download address and ratings.
 */
public class UserThemeService {

    private static final String GET_PAGE = "api/app/user_theme/page";
    private static final String GET_INFO = "api/app/user_theme/getInfo";
    private static final String GET_URL = "api/app/user_theme/getUrl";
    private static final String GET_STAR = "api/app/user_theme/getStar";
    private static final String POST_STAR = "api/app/user_theme/postStar";
    private static final String GET_THEME_STAR = "api/app/user_theme/getThemeStar";

    /**
     * searchType 0 lists all, 1 searches keyword in theme names, 2 in author names.
     */
    public static Call getPage(String keyword, int searchType, int page, int rows, CommonCallback<ThemePageResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        // The server key is keyWord with a capital W, unlike the Java parameter name.
        params.put("keyWord", keyword);
        params.put("searchType", searchType);
        params.put("page", page);
        params.put("rows", rows);
        return ServerRequestUtil.post(GET_PAGE, params, ThemePageResponse.class, callback);
    }

    public static Call getInfo(Long id, CommonCallback<UserThemeDto> callback) {
        return ServerRequestUtil.post(GET_INFO, idParams(id), UserThemeDto.class, callback);
    }

    /**
     * Data is the download address of the theme apk.
     */
    public static Call getUrl(Long id, CommonCallback<String> callback) {
        return ServerRequestUtil.post(GET_URL, idParams(id), String.class, callback);
    }

    /**
     * Data is the score this user gave the theme before.
     */
    public static Call getStar(Long id, CommonCallback<Integer> callback) {
        return ServerRequestUtil.post(GET_STAR, idParams(id), Integer.class, callback);
    }

    public static Call postStar(Long id, Integer star, CommonCallback<Object> callback) {
        // idParams returns a new mutable HashMap, so the star can be added before posting.
        Map<String, Object> params = idParams(id);
        params.put("star", star);
        return ServerRequestUtil.post(POST_STAR, params, Object.class, callback);
    }

    public static Call getThemeStar(Long id, CommonCallback<UserThemeStar> callback) {
        return ServerRequestUtil.post(GET_THEME_STAR, idParams(id), UserThemeStar.class, callback);
    }

    private static Map<String, Object> idParams(Long id) {
        // A fresh map on each call, so requests never share parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return params;
    }
}
