/*
 * Posts to the server-info endpoint through ServerRequestUtil.post with no request body, hands the
 * parsed NioServiceResponse to the caller's callback, and returns the Call.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.repertory.server.response.NioServiceResponse;

import okhttp3.Call;

/**
 * 服务端的一些功能
 */
public class UserNioService {

    private static final String GET_SERVER_INFO = "api/app/nio/getServerInfo";

    public static Call getServerInfo(CommonCallback<NioServiceResponse> callback) {
        return ServerRequestUtil.post(GET_SERVER_INFO, null, NioServiceResponse.class, callback);
    }
    
}
