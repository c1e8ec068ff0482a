/*
 * Sends the channel activation request. activate puts the channel and the device id into a
 * parameter map and passes it to HttpClient.request for the activate endpoint, with the reply read
 * as a LoginResponse and handed to the callback. It returns whatever okhttp Call that request
 * gives back.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import lib.frame.repertory.remote.http.HttpClient;
import lib.frame.repertory.remote.http.ResponseCallback;

import com.torlarex.carlauncher.mini.repertory.server.response.LoginResponse;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class ChannelService {

    private static final String ACTIVATE = "api/app/app_channel/activate";

    //激活
    public static Call activate(Integer channel, String deviceId, ResponseCallback<LoginResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("deviceId", deviceId);
        return HttpClient.request(ACTIVATE, params, LoginResponse.class, callback);
    }
}
