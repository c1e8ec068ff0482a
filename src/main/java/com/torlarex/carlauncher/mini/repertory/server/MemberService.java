/*
 * Static wrappers for three membership endpoints. Each builds a parameter map, or none for the
 * package list, and hands the relative path, the params, the response class and the callback to
 * ApiRequest.request. It returns the ApiCall that request gives back, and the callback is typed by
 * that response class.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import net.client.http.api.request.ApiCallback;
import net.client.http.api.request.ApiRequest;

import com.torlarex.carlauncher.mini.repertory.server.response.CheckOrderPayStateResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.CreateMemberOrderResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.MemberPackageResponse;

import call.ApiCall;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员服务
 */
public class MemberService {

    /**
     * Paths are relative endpoint names passed as they are to ApiRequest.
     */
    private static final String CHECK_ORDER_PAY_STATE = "api/app/member/checkOrderPayState";
    private static final String CREATE_MEMBER_ORDER = "api/app/member/createMemberOrder";
    private static final String GET_MEMBER_PACKAGE = "api/app/member/getMemberPackage";

    /**
     * 检查会员订单支付情况
     */
    public static ApiCall checkOrderPayState(Long orderId, ApiCallback<CheckOrderPayStateResponse> callback) {
        // The order id comes from CreateMemberOrderResponse, and MemberOrderPayDialog checks it
        // again on each PayEvent.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return ApiRequest.request(CHECK_ORDER_PAY_STATE, params, CheckOrderPayStateResponse.class, callback);
    }

    /**
     * 创建会员订单
     */
    public static ApiCall createMemberOrder(Long pid, ApiCallback<CreateMemberOrderResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        return ApiRequest.request(CREATE_MEMBER_ORDER, params, CreateMemberOrderResponse.class, callback);
    }

    /**
     * 获取套餐
     */
    public static ApiCall getMemberPackage(ApiCallback<MemberPackageResponse> callback) {
        // No parameters are sent, so null is passed instead of an empty map.
        return ApiRequest.request(GET_MEMBER_PACKAGE, null, MemberPackageResponse.class, callback);
    }

}
