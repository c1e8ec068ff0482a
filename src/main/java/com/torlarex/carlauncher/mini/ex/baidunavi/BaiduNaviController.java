/*
 * Bridges the launcher to an external car navigation app through broadcasts and service intents.
 * Outgoing commands are wrapped by sendRequest into a JSON content extra and started as a service
 * on the app's open-control component: query navigating state, exit, go home or to work, mute, and
 * ask for the road ahead. Incoming state arrives as broadcasts caught by navReceiver. Status
 * broadcasts flip the listener's navigating flag, while guidance broadcasts each update one field
 * of a single shared RouteInfo, which is pushed to the listener once enough fields are filled. The
 * constructor starts a companion service, registers the receiver and fires the first state query;
 * release undoes the registration and stops the service, so it belongs at the end of the
 * controller's life.
 */
package com.torlarex.carlauncher.mini.ex.baidunavi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.BDEntryService;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppSignatureGuard;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.navigation.BaseNaviController;
import com.torlarex.carlauncher.mini.ex.navigation.NavType;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationListener;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class BaiduNaviController extends BaseNaviController {

    /**
     * Field initializers run before the constructor body, so naviInfo is still null when this
     * receiver is created; that is harmless only because the receiver is registered after naviInfo
     * is assigned in the constructor.
     */
    private BroadcastReceiver navReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Four actions are registered, but only the status and guidance actions are handled
            // below; the map-info and route-info broadcasts skip both branches and end in the
            // extras dump.
            String action = intent.getAction();
            Logger.log(BaiduNaviController.this, "receiver:" + action);
            try {
                // Non-JSON or missing content throws JSONException, which is caught below. Control
                // then falls through to the extras dump instead of updating anything.
                String content = intent.getStringExtra("content");
                JSONObject contentJson = new JSONObject(content == null ? "" : content);
                // contentJson.get throws JSONException when "method" is absent, which also sends
                // control to the catch and the dump.
                if ("com.baidu.map.auto.NOTIFY.ACTION_NAVI_STATUE".equals(action)) {
                    // 是否在导航
                    listener.onNavigatingChanged(ObjectUtils.equal(contentJson.get("method"), "NAVI_START"));
                    return;
                } else if ("com.baidu.map.auto.NOTIFY.ACTION_NAVI_INDUCUD".equals(action)) {
                    // 引导信息
                    Logger.log(BaiduNaviController.this, "contentJson:" + contentJson);
                    // getString throws when the key is missing, while an empty value returns
                    // quietly here, so every guidance update needs both a non-empty method and a
                    // non-empty result.
                    if (ObjectUtils.isEmpty(contentJson.getString("method")))
                        return;
                    if (ObjectUtils.isEmpty(contentJson.getString("result")))
                        return;
                    if (ObjectUtils.equal(contentJson.get("method"), "TURN_ICONINFO")) {
                        // 下一个转向
                        naviInfo.setDirection("");
                        // Many keys share an icon: turn_left_side, the left-side interchange, left
                        // branch and both left two-branch keys all show the left-front icon with
                        // the left-front label. Unknown keys reach default, which keeps the
                        // previous icon while the label stays empty.
                        switch (contentJson.getString("result")) {
                            case "turn_back":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_back);
                                naviInfo.setDirection("掉头");
                                break;
                            case "turn_front":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_front);
                                naviInfo.setDirection("直行");
                                break;
                            case "turn_right_front":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right_front);
                                naviInfo.setDirection("右前方");
                                break;
                            case "turn_right":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right);
                                naviInfo.setDirection("右转");
                                break;
                            case "turn_right_back":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right_back);
                                naviInfo.setDirection("右后方");
                                break;
                            case "turn_left_back":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left_back);
                                naviInfo.setDirection("左后方");
                                break;
                            case "turn_left":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left);
                                naviInfo.setDirection("左转");
                                break;
                            case "turn_left_front":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left_front);
                                naviInfo.setDirection("左前方");
                                break;
                            case "turn_ring":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout);
                                break;
                            case "turn_left_side":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left_front);
                                naviInfo.setDirection("左前方");
                                break;
                            case "turn_right_side":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right_front);
                                naviInfo.setDirection("右前方");
                                break;
                            case "turn_left_side_main":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_front);
                                naviInfo.setDirection("直行");
                                break;
                            case "turn_branch_left_straight":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_front);
                                naviInfo.setDirection("直行");
                                break;
                            case "turn_right_side_main":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_front);
                                naviInfo.setDirection("直行");
                                break;
                            case "turn_branch_right_straight":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_front);
                                naviInfo.setDirection("直行");
                                break;
                            case "turn_branch_center":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_front);
                                naviInfo.setDirection("直行");
                                break;
                            case "turn_left_side_ic":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left_front);
                                naviInfo.setDirection("左前方");
                                break;
                            case "turn_right_side_ic":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right_front);
                                naviInfo.setDirection("右前方");
                                break;
                            case "turn_branch_left":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left_front);
                                naviInfo.setDirection("左前方");
                                break;
                            case "turn_branch_right":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right_front);
                                naviInfo.setDirection("右前方");
                                break;
                            case "turn_dest":
                                naviInfo.setStatus(R.drawable.roadcondition_end);
                                break;
                            case "turn_via_1":
                                naviInfo.setStatus(R.drawable.roadcondition_mid_point);
                                break;
                            case "turn_inferry":
                                naviInfo.setStatus(R.drawable.roadcondition_ferry);
                                break;
                            case "turn_tollgate":
                                naviInfo.setStatus(R.drawable.roadcondition_tracture);
                                break;
                            case "turn_lf_2branch_left":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left_front);
                                naviInfo.setDirection("左前方");
                                break;
                            case "turn_lf_2branch_right":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right_front);
                                naviInfo.setDirection("右前方");
                                break;
                            case "turn_rf_2branch_left":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_left_front);
                                naviInfo.setDirection("左前方");
                                break;
                            case "turn_rf_2branch_right":
                                naviInfo.setStatus(R.drawable.roadcondition_trun_right_front);
                                naviInfo.setDirection("右前方");
                                break;
                            case "turn_ring_front":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_goahead);
                                break;
                            case "turn_ring_left":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_left);
                                break;
                            case "turn_ring_leftback":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_left);
                                break;
                            case "turn_ring_leftfront":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_left);
                                break;
                            case "turn_ring_right":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_right);
                                break;
                            case "turn_ring_rightback":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_right);
                                break;
                            case "turn_ring_rightfront":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_right);
                                break;
                            case "turn_ring_turnback":
                                naviInfo.setStatus(R.drawable.roadcondition_roundabout_uturn);
                                break;
                            default:
                                break;
                        }
                    }
                    if (ObjectUtils.equal(contentJson.get("method"), "CUR_ROAD_NAME")) {
                        // 当前道路名
                        naviInfo.setRoadName(contentJson.getString("result"));
                    }
                    if (ObjectUtils.equal(contentJson.get("method"), "LEFT_DISTANCE")) {
                        // 剩余距离
                        try {
                            // The left-distance value goes into the speed field first and is then
                            // copied into the remaining distance, so both hold the same number. A
                            // non-integer such as "1.5" fails parseInt and leaves both fields as
                            // they were.
                            naviInfo.setSpeed(Integer.parseInt(contentJson.getString("result")));
                            naviInfo.setRemainDistance(naviInfo.getSpeed());
                        } catch (Exception ignored) {

                        }
                    }
                    if (ObjectUtils.equal(contentJson.get("method"), "LEFT_TIME")) {
                        // 剩余时间
                        try {
                            // Same pattern as above: the left-time value lands in eta and is
                            // copied into the arrived distance.
                            naviInfo.setEta(Integer.parseInt(contentJson.getString("result")));
                            naviInfo.setArrivedDistance(naviInfo.getEta());
                        } catch (Exception ignored) {

                        }
                    }
                    if (ObjectUtils.equal(contentJson.get("method"), "NEXT_ROAD_NAME")) {
                        // 下一个道路名
                        naviInfo.setNextRoadName(contentJson.getString("result"));
                    }
                    if (ObjectUtils.equal(contentJson.get("method"), "NEXT_TURN_ICON_DISTANCE")) {
                        // 到下一个转向的距离
                        try {
                            // The next-turn distance is stored in the turn type field; it must
                            // parse as an integer, and otherwise the previous value stays.
                            naviInfo.setTurnType(Integer.parseInt(contentJson.getString("result")));
                        } catch (Exception ignored) {

                        }
                    }
                    if (ObjectUtils.equal(contentJson.get("method"), "CUR_SPEED")) {
                        // 当前速度
                        try {
                            // The cast truncates toward zero, so "42.7" is stored as 42, and this
                            // speed value ends up in the total distance field.
                            naviInfo.setTotalDistance((int) Double.parseDouble(contentJson.getString("result")));
                        } catch (Exception ignored) {

                        }
                    }
                    // Every guidance broadcast updates at most one field, so this gate re-checks
                    // the accumulated object each time. The same RouteInfo instance goes to the
                    // listener on every call and keeps being mutated afterwards.
                    if (ObjectUtils.isNotEmpty(naviInfo.getNextRoadName()) &&
                            naviInfo.getSpeed() >= 0 && naviInfo.getEta() >= 0 &&
                            naviInfo.getTurnType() >= 0 && naviInfo.getTotalDistance() >= 0) {
                        listener.onRouteInfo(naviInfo);
                    }
                    return;
                }
            } catch (JSONException e) {
                // After a parse failure, control continues into the extras dump, so malformed
                // payloads are still logged key by key.
                e.printStackTrace();
            }
            if (intent.getExtras() != null) {
                Logger.log(BaiduNaviController.this, "---------------------1");
                Set<String> keySet = intent.getExtras().keySet();
                for (String name : keySet) {
                    Logger.log(BaiduNaviController.this, name + ":" + intent.getExtras().get(name));
                }
                Logger.log(BaiduNaviController.this, "---------------------2");
            }
        }
    };
    /**
     * Cumulative guidance state, filled one field per broadcast and never reset within this class;
     * receivers registered without a handler run on the main thread, so updates arrive there.
     */
    private RouteInfo naviInfo;

    @Override
    public String getPackageName() {
        // The same package literal is repeated in sendRequest, so changing it here does not
        // redirect outgoing requests.
        return "com.baidu.BaiduMap.auto";
    }

    @Override
    public String getAppName() {
        return "百度地图";
    }

    /**
     * The order matters: naviInfo must exist before the receiver is registered, and the receiver
     * is in place before the first query so a reply broadcast is not missed.
     */
    public BaiduNaviController(Context context, NavigationListener listener) {
        super(context, listener);
        naviInfo = new RouteInfo();
        Intent intent = new Intent(getContext(), BDEntryService.class);
        // From API 26 a background start must use startForegroundService, and the started service
        // is then required by the platform to enter the foreground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().startForegroundService(intent);
        } else {
            getContext().startService(intent);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.map.auto.NOTIFY.ACTION_NAVI_STATUE");
        filter.addAction("com.baidu.map.auto.NOTIFY.ACTION_NAVI_INDUCUD");
        filter.addAction("com.baidu.map.auto.NOTIFY.ACTION_MAP_INFO");
        filter.addAction("com.baidu.map.auto.NOTIFY.ACTION_ROUTE_INFO");
        context.registerReceiver(navReceiver, filter);
        AppSignatureGuard.verifyAppSignature();
        // sendRequest returns nothing. The navigating state from this query only reaches the
        // listener when a response is passed to handleResponse.
        queryNavigating();
        // Records an analytics event tagged with the package name of the matching navigation type.
        MobclickAgent.onEvent(context, "protocl_nav", NavType.BAIDU_CAR.getPackageName());
    }

    private void queryNavigating() {
        Logger.log(this, "getNaving");
        try {
            // A null param produces content with only the method key, because org.json drops keys
            // whose value is null.
            sendRequest("isNavigating", null);
        } catch (JSONException e) {
            MessageHelper.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    @Override
    public void exitNavi() {
        Logger.log(this, "exitNav");
        try {
            sendRequest("exitNav", null);
        } catch (JSONException e) {
            MessageHelper.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
        // The listener is told navigation stopped right away, even if building the request failed,
        // without waiting for any confirmation from the app.
        listener.onNavigatingChanged(false);
    }

    @Override
    public void naviToCompany() {
        Logger.log(this, "naviToComp");
        try {
            JSONObject param = new JSONObject();
            // Type 1 selects the work destination and type 0, in naviToHome, selects home; both go
            // through the same request method.
            param.put("home_company_type", 1);
            sendRequest("navToHomeCompany", param);
        } catch (JSONException e) {
            MessageHelper.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    @Override
    public void naviToHome() {
        Logger.log(this, "naviToHome");
        try {
            JSONObject param = new JSONObject();
            param.put("home_company_type", 0);
            sendRequest("navToHomeCompany", param);
        } catch (JSONException e) {
            MessageHelper.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    @Override
    public void showUnsupported() {
        MessageHelper.getInstance().showToast("百度地图暂不支持");
    }

    @Override
    public void requestAheadRoadName() {
        try {
            sendRequest("aheadRoadName", null);
        } catch (JSONException e) {
            MessageHelper.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    /**
     * The transaction argument is not read. A missing "status" or "method" key throws
     * JSONException to the caller, and any response other than a successful isNavigating is only
     * logged.
     */
    public void handleResponse(String transaction, JSONObject response) throws JSONException {
        Logger.log(this, "service response:" + response);

        if (ObjectUtils.equal(response.getString("status"), "success") &&
                ObjectUtils.equal(response.getString("method"), "isNavigating")) {
            JSONObject result = response.getJSONObject("result");
            // getBoolean throws when "value" is missing or not boolean-like, so the listener is
            // not notified in that case.
            listener.onNavigatingChanged(result.getBoolean("value"));
        }
    }

    @Override
    public void setMute(boolean mute) {
        Logger.log(this, "mute");
        try {
            JSONObject param = new JSONObject();
            // The same request method is used for both directions; the flag alone decides whether
            // sound is forced off or restored.
            param.put("onForceMute", mute);
            sendRequest("switchMuteStatusOn", param);
        } catch (JSONException e) {
            MessageHelper.getInstance().showToast("百度地图调用失败");
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is no longer
        // registered, so release is meant to run once per controller.
        getContext().unregisterReceiver(navReceiver);
        Intent stopIntent = new Intent(getContext(), BDEntryService.class);
        getContext().stopService(stopIntent);
    }

    /**
     * Builds the payload as {"method": m, "param": p}; for example, exitNav with no param becomes
     * {"method":"exitNav"}.
     */
    private void sendRequest(String method, JSONObject param) throws JSONException {
        JSONObject contentJson = new JSONObject();
        contentJson.put("method", method);
        contentJson.put("param", param);
        String content = contentJson.toString();
        Intent intent = new Intent();
        intent.setAction("com.baidu.baidumaps.opencontrol.ACTION.REQUEST");
        intent.setPackage("com.baidu.BaiduMap.auto");
        // setClassName fixes the exact component, so the intent is delivered to that one service
        // regardless of the action set above.
        intent.setClassName("com.baidu.BaiduMap.auto", "com.baidu.mapframework.opencontrol.service.OpenControlService");
        intent.putExtra("package_name", "com.torlarex.carlauncher.mini");
        intent.putExtra("version", "1.0.0");
        intent.putExtra("content", content);
        // The transaction id joins "t", the current millisecond clock and the method, for example
        // "t12345exitNav", so two requests for different methods in the same millisecond still
        // differ.
        intent.putExtra("transaction", "t" + System.currentTimeMillis() + method);
        getContext().startService(intent);
    }
}
