/*
 * Translates the navigation app's broadcast protocol into NavigationListener callbacks and sends
 * commands back as broadcasts. The constructor registers naviReceiver and subscribes to EventBus,
 * and release() undoes both registrations. Incoming broadcasts are dispatched on KEY_TYPE. Status
 * codes drive the navigating and stateActive flags, JSON payloads become traffic and lane models,
 * and turn-by-turn extras become a RouteInfo. Every outgoing command except the one built in
 * startSimulation goes through sendRequest, which addresses the package returned by
 * getPackageName(). The receiver, the two EventBus handlers and the scheduled lane timeout share
 * navigating, lastEventTime and timeoutTask, and only timeoutTask is guarded by the instance lock.
 */
package com.torlarex.carlauncher.mini.ex.nav.amap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.SignatureVerifier;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.state.SwitchState;
import com.torlarex.carlauncher.mini.ex.navigation.BaseNaviController;
import com.torlarex.carlauncher.mini.ex.navigation.NavType;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationListener;
import com.torlarex.carlauncher.mini.ex.lukuang.model.Lukuang;
import com.torlarex.carlauncher.mini.ex.lukuang.model.LukuangTmcList;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.ex.plugin.nav.amapProtocl.model.AMapChedao;
import com.torlarex.carlauncher.mini.ex.plugin.nav.amapProtocl.model.AMapLukuang;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.AppCheck13;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bridges the broadcast protocol of the installed AMap app. Updates arrive as
 * AUTONAVI_STANDARD_BROADCAST_SEND and are forwarded to the listener; requests go out as
 * AUTONAVI_STANDARD_BROADCAST_RECV, addressed to the package from getPackageName().
 */
public class AmapProtocol extends BaseNaviController {

    /**
     * Pending task that hides the lane display. Each lane update replaces it, and every read or
     * write happens inside synchronized blocks on this instance.
     */
    private ScheduledFuture<?> timeoutTask;
    /**
     * Mirrors the last value passed to setNavigating. The receiver checks it to avoid announcing a
     * start twice, and onEvent(NetworkEvent) checks it before testing for stale updates.
     */
    private boolean navigating;
    /**
     * Records whether state 38 (true) or state 37 (false) was seen last, so that NaviStateEvent is
     * posted only when the value changes.
     */
    private boolean stateActive = false;
    /**
     * Wall-clock time of the latest broadcast of any type. onEvent(NetworkEvent) ends navigation
     * once this value is more than 60000 ms old.
     */
    private long lastEventTime = 0;
    /**
     * Time of the last accepted type-10001 broadcast. It is used to throttle route updates
     * according to SDATA_AMAP_NAV_MIN_TIME.
     */
    private long lastNaviTime = 0;

    public AmapProtocol(Context context, NavigationListener listener) {
        super(context, listener);
        SignatureVerifier.verifySignature();

        // The receiver and the EventBus subscription both go live here, before the constructor
        // returns. They stay registered until release() is called.
        IntentFilter filter = new IntentFilter();
        filter.addAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        context.registerReceiver(naviReceiver, filter);
        EventBus.getDefault().register(this);
        AppCheck13.check();
        MobclickAgent.onEvent(context, "protocl_nav", NavType.AMAP_CAR.getPackageName());
    }

    /**
     * Sends type 10071 with no extras. It is called when a 10019 broadcast reports state 0 or 4,
     * and after every setMute.
     */
    private void sendStatusRequest() {
        sendRequest(10071, null);
    }

    @Override
    public void startSimulation() {
        // This intent is built by hand rather than through sendRequest, so the broadcast carries
        // no SOURCE_APP extra. Its start and destination coordinates and names are fixed values.
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        intent.putExtra("KEY_TYPE", 10076);
        intent.putExtra("EXTRA_SLAT", 36.096813D);
        intent.putExtra("EXTRA_SLON", 120.402115D);
        intent.putExtra("EXTRA_SNAME", "青岛市妇女儿童医院");
        intent.putExtra("EXTRA_DLAT", 36.28898D);
        intent.putExtra("EXTRA_DLON", 120.277525D);
        intent.putExtra("EXTRA_DNAME", "北程哥庄村");
        intent.putExtra("KEY_RECYLE_SIMUNAVI", true);
        getContext().sendBroadcast(intent);
        MessageHelper.getInstance().showToast("模拟导航");
        // A type-10031 request follows immediately. It is the same request that naviToHome and
        // naviToCompany send last.
        sendRequest(10031, null);
    }


    /**
     * Because the receiver is registered without a Handler, onReceive runs on the main thread. The
     * action check repeats the filter's own guard.
     */
    private BroadcastReceiver naviReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(intent.getAction())) {
                // The timestamp is set before dispatch, so throttled and unknown types still count
                // as activity for the 60-second staleness check.
                lastEventTime = System.currentTimeMillis();
                int type = intent.getIntExtra("KEY_TYPE", -1);
                switch (type) {
                    case 10019: {
                        // States 8 and 10 are announced only on a transition. States 9, 12, 2 and
                        // 19 call setNavigating(false) every time, so the listener can receive
                        // repeated false notifications.
                        int state = intent.getIntExtra("EXTRA_STATE", -1);
                        switch (state) {
                            case 8:
                            case 10:
                                if (!navigating) {
                                    setNavigating(true);
                                }
                                break;
                            case 9:
                            case 12:
                            case 2:
                            case 19:
                                setNavigating(false);
                                break;
                            case 37:
                            case 38:
                                // Example: state 38 while stateActive is false sets it to true and
                                // posts one event. A second 38 posts nothing.
                                boolean active = state == 38;
                                if (stateActive != active) {
                                    stateActive = active;
                                    EventBus.getDefault().post(new NaviStateEvent(stateActive));
                                }
                                break;
                            default:
                                break;
                        }
                        // 查询状态
                        if (state == 0 || state == 4) {
                            // States 0 and 4 fall into the default branch of the switch above, so
                            // this request is the only handling they get.
                            sendStatusRequest();
                        }
                        break;
                    }
                    case 13011: {
                        // The whole traffic branch is skipped when the SDATA_AMAP_OPEN_LUKUANG
                        // setting is off.
                        if (SettingsUtils.getBoolean2("SDATA_AMAP_OPEN_LUKUANG", true)) {
                            String open = intent.getStringExtra("EXTRA_TMC_SEGMENT");
                            try {
                                // Gson returns null for a null or empty string, and the null check
                                // below then drops the update silently. The catch also swallows
                                // any exception thrown while parsing or copying.
                                AMapLukuang aMapLukuang = JsonUtils.getGson().fromJson(open, AMapLukuang.class);
                                if (aMapLukuang != null) {
                                    Lukuang lukuang = new Lukuang();
                                    lukuang.setUse(aMapLukuang.isTmc_segment_enabled());
                                    // When the segment flag is off, the listener still receives a
                                    // Lukuang that has only use=false set and none of its
                                    // distances or segments.
                                    if (lukuang.isUse()) {
                                        // Each source segment is copied field by field into the
                                        // listener's model, in the source order.
                                        List<Lukuang.TmcInfo> l = new ArrayList<>(aMapLukuang.getTmc_info().size());
                                        for (AMapLukuang.TmcInfo t : aMapLukuang.getTmc_info()) {
                                            Lukuang.TmcInfo tmcInfo = new Lukuang.TmcInfo();
                                            tmcInfo.setDistance(t.getTmc_segment_distance());
                                            tmcInfo.setNumber(t.getTmc_segment_number());
                                            tmcInfo.setPercent(t.getTmc_segment_percent());
                                            tmcInfo.setStatus(t.getTmc_status());
                                            l.add(tmcInfo);
                                        }
                                        lukuang.setFinishDistance(aMapLukuang.getFinish_distance());
                                        lukuang.setResidualDistance(aMapLukuang.getResidual_distance());
                                        lukuang.setSize(aMapLukuang.getTmc_segment_size());
                                        lukuang.setTotalDistance(aMapLukuang.getTotal_distance());
                                        lukuang.setTmcInfos(l);
                                    }
                                    listener.onLukuangInfo(lukuang);
                                }
                            } catch (Exception e) {
                                // malformed payloads are ignored
                            }
                        }
                        break;
                    }
                    case 13012: {
                        // The whole lane branch is skipped when the SDATA_AMAP_OPEN_CHEDAO setting
                        // is off.
                        if (SettingsUtils.getBoolean2("SDATA_AMAP_OPEN_CHEDAO", true)) {
                            String message = intent.getStringExtra("EXTRA_DRIVE_WAY");
                            try {
                                AMapChedao open = JsonUtils.getGson().fromJson(message, AMapChedao.class);
                                if (open != null) {
                                    if (open.getDrive_way_info() != null) {
                                        // Sorts the lanes by drive_way_number in ascending order,
                                        // so numbers 3, 1, 2 become 1, 2, 3 and the items reach
                                        // the listener in lane order.
                                        Collections.sort(open.getDrive_way_info(), (o1, o2) -> o1.getDrive_way_number() - o2.getDrive_way_number());
                                    }
                                    LukuangTmcList lukuangTmcList = new LukuangTmcList();
                                    lukuangTmcList.setEnabled(open.isDrive_way_enabled());
                                    // Items are filled only when the flag is on, the list exists
                                    // and its length equals drive_way_size. Example: a size of 3
                                    // with 2 entries yields an enabled list with no size and no
                                    // items set.
                                    if (lukuangTmcList.isEnabled() && open.getDrive_way_info() != null && open.getDrive_way_size() == open.getDrive_way_info().size()) {
                                        lukuangTmcList.setSize(open.getDrive_way_size());
                                        List<LukuangTmcList.TmcItem> temp = new ArrayList<>(open.getDrive_way_size());
                                        for (AMapChedao.WayInfo wayInfo : open.getDrive_way_info()) {
                                            // The raw icon code is bucketed into statuses 2 to 6
                                            // by the sets below, which are tested in order, and
                                            // any code that matches none of them keeps 1. Example:
                                            // 54 is in the status-5 set, which is tested before
                                            // the range check, so it gets 5. 52 reaches the range
                                            // check and gets 6, and 15 matches nothing and keeps
                                            // 1.
                                            int type1 = wayInfo.getDrive_way_lane_Back_icon();
                                            int lane_Back_icon = 1;
                                            if (type1 == 16 || type1 == 31 || type1 == 34 || type1 == 37 || type1 == 43 ||
                                                    type1 == 47 || type1 == 64 || type1 == 72 || type1 == 76 || type1 == 82) {
                                                lane_Back_icon = 2;
                                            } else if (type1 == 18 || type1 == 33 || type1 == 35 || type1 == 38 || type1 == 45 ||
                                                    type1 == 65 || type1 == 74 || type1 == 77 || type1 == 80) {
                                                lane_Back_icon = 3;
                                            } else if (type1 == 20 || type1 == 23 || type1 == 40 || type1 == 44 || type1 == 66 ||
                                                    type1 == 67 || type1 == 73 || type1 == 75 || type1 == 78 || type1 == 81 || type1 == 83) {
                                                lane_Back_icon = 4;
                                            } else if (type1 == 54 || type1 == 62 || type1 == 69) {
                                                lane_Back_icon = 5;
                                            } else if ((type1 < 15 || (type1 >= 49 && type1 <= 55))) {
                                                lane_Back_icon = 6;
                                            }
                                            LukuangTmcList.TmcItem tmcItem = new LukuangTmcList.TmcItem();
                                            tmcItem.setStatus(lane_Back_icon);
                                            // The length is looked up in Keys.STATUS_MAP by the
                                            // raw icon code, not by the bucketed status. The value
                                            // -1 is passed as the lookup's second argument.
                                            tmcItem.setLength(Keys.STATUS_MAP.get(wayInfo.getDrive_way_lane_Back_icon(), -1));
                                            // The index is the lane number, and the list was
                                            // already sorted by that number above.
                                            tmcItem.setIndex(wayInfo.getDrive_way_number());
                                            temp.add(tmcItem);
                                        }
                                        lukuangTmcList.setTmcInfos(temp);
                                    }
                                    // The list is forwarded whether or not items were filled, so a
                                    // disabled update clears the lane display at once.
                                    listener.onTmcInfo(lukuangTmcList);

                                    // The lock serialises changes to timeoutTask between this
                                    // receiver and the scheduled task, which replace or clear it
                                    // from different threads.
                                    synchronized (AmapProtocol.this) {
                                        if (timeoutTask != null) {
                                            timeoutTask.cancel(true);
                                            timeoutTask = null;
                                        }
                                        // hide the lane info if no update arrives within a minute
                                        if (lukuangTmcList.isEnabled()) {
                                            // The one-element array lets the lambda see its own
                                            // future, which is only known after schedule returns.
                                            // The identity check below then keeps an older task
                                            // from clearing a newer one. Example: an update at 0 s
                                            // schedules task A, and an update at 30 s cancels A
                                            // and schedules B. B fires at 90 s and sends a
                                            // disabled list. A disabled update cancels the pending
                                            // task and schedules none.
                                            final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
                                            self[0] = timeoutTask = AppExecutor.getInstance().schedule(() -> {
                                                LukuangTmcList lukuangTmcList1 = new LukuangTmcList();
                                                lukuangTmcList1.setEnabled(false);
                                                // This call runs outside the lock, on whatever
                                                // thread AppExecutor uses for the task.
                                                listener.onTmcInfo(lukuangTmcList1);
                                                synchronized (AmapProtocol.this) {
                                                    if (timeoutTask == self[0]) {
                                                        timeoutTask.cancel(true);
                                                        timeoutTask = null;
                                                    }
                                                }
                                            }, 60000);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // malformed payloads are ignored
                            }
                        }
                        break;
                    }
                    case 10001: {

                        // The setting is multiplied by 10 to give milliseconds. Example: a setting
                        // of 50 gives 500, so a 10001 broadcast arriving within 500 ms of the last
                        // accepted one never reaches the listener. A setting of 0 drops nothing.
                        int minTime = SettingsUtils.getInt2("SDATA_AMAP_NAV_MIN_TIME", 0) * 10;
                        if ((System.currentTimeMillis() - lastNaviTime) < minTime) {
                            // This return leaves onReceive entirely, not just this case.
                            // lastEventTime has already been updated by this point.
                            return;
                        }
                        lastNaviTime = System.currentTimeMillis();

                        String iconText = "";
                        int iconStatus = -1;
                        int type1 = intent.getIntExtra("ICON", -1);
                        // Codes 0 and 1 and the -1 default get no direction text and keep status
                        // -1. Codes above 1 that are not listed keep an empty text but can still
                        // get a status.
                        if (type1 > 1) {
                            switch (type1) {
                                case 9:
                                    iconText = "直行";
                                    break;
                                case 2:
                                    iconText = "左拐";
                                    break;
                                case 3:
                                    iconText = "右拐";
                                    break;
                                case 4:
                                    iconText = "左前方";
                                    break;
                                case 5:
                                    iconText = "右前方";
                                    break;
                                case 6:
                                    iconText = "左后方";
                                    break;
                                case 7:
                                    iconText = "右后方";
                                    break;
                                case 8:
                                    iconText = "掉头";
                                    break;
                                case 20:
                                    iconText = "顺行";
                                    break;
                            }
                            // type1 is at least 2 here, so the index starts at 1. Example: a code
                            // of 3 reads ICON_STATUS[2], and codes past the end of the array keep
                            // -1.
                            if (type1 - 1 < Keys.ICON_STATUS.length) {
                                iconStatus = Keys.ICON_STATUS[type1 - 1];
                            }
                        }
                        int roadTypeIndex = intent.getIntExtra("ROAD_TYPE", -1);
                        // The road type stays ZHU for -1, for 7 and for any other code that is not
                        // listed.
                        RouteInfo.RoadType roadType = RouteInfo.RoadType.ZHU;
                        switch (roadTypeIndex) {
                            case 0:
                                roadType = RouteInfo.RoadType.GAO_SU;
                                break;
                            case 1:
                                roadType = RouteInfo.RoadType.GUO;
                                break;
                            case 2:
                                roadType = RouteInfo.RoadType.SHENG;
                                break;
                            case 3:
                                roadType = RouteInfo.RoadType.XIAN;
                                break;
                            case 4:
                                roadType = RouteInfo.RoadType.XIANG;
                                break;
                            case 5:
                                roadType = RouteInfo.RoadType.XIAN_XIANG_CUN;
                                break;
                            case 6:
                                roadType = RouteInfo.RoadType.KUAI_SU;
                                break;
                            case 8:
                                roadType = RouteInfo.RoadType.CI;
                                break;
                            case 9:
                                roadType = RouteInfo.RoadType.PU;
                                break;
                            case 10:
                                roadType = RouteInfo.RoadType.FEI_DAO_HANG;
                                break;
                        }
                        RouteInfo routeInfo = new RouteInfo();
                        routeInfo.setTurnType(intent.getIntExtra("SEG_REMAIN_DIS", -1));
                        routeInfo.setStatus(iconStatus);
                        routeInfo.setIconType(type1);
                        routeInfo.setDirection(iconText);
                        routeInfo.setNextRoadName(intent.getStringExtra("NEXT_ROAD_NAME"));
                        routeInfo.setRoadName(intent.getStringExtra("CUR_ROAD_NAME"));
                        routeInfo.setRemainDistance(intent.getIntExtra("ROUTE_REMAIN_DIS", -1));
                        routeInfo.setArrivedDistance(intent.getIntExtra("ROUTE_REMAIN_TIME", -1));
                        routeInfo.setSpeed(intent.getIntExtra("ROUTE_ALL_DIS", -1));
                        routeInfo.setEta(intent.getIntExtra("ROUTE_ALL_TIME", -1));
                        routeInfo.setTotalDistance(intent.getIntExtra("CUR_SPEED", -1));
                        routeInfo.setLaneSeq(intent.getIntExtra("CAMERA_DIST", -1));
                        routeInfo.setRemainTime(intent.getIntExtra("CAMERA_SPEED", -1));
                        routeInfo.setRoadType(roadType);

                        // Navigation can also start from route data alone, without a 10019 state
                        // broadcast. This needs a positive icon code, a non-negative
                        // SEG_REMAIN_DIS value and both road names non-empty.
                        if (type1 > 0
                                && routeInfo.getTurnType() >= 0
                                && ObjectUtils.isNotEmpty(routeInfo.getNextRoadName())
                                && ObjectUtils.isNotEmpty(routeInfo.getRoadName())
                                && !navigating
                        ) {
                            setNavigating(true);
                        }
                        // The route is forwarded even when the start conditions above fail.
                        listener.onRouteInfo(routeInfo);
                        break;
                    }
                    case 10072: {
                        int mute = intent.getIntExtra("EXTRA_MUTE", 0);
                        int casualMute = intent.getIntExtra("EXTRA_CASUAL_MUTE", 0);
                        // A value of 1 in either flag reports muted. Example: EXTRA_MUTE 0 with
                        // EXTRA_CASUAL_MUTE 1 reports true.
                        listener.onMuteChanged(mute == 1 || casualMute == 1);
                        break;
                    }
                    case 10046: {
                        double mLon = intent.getDoubleExtra("LON", 0.0);
                        double mLat = intent.getDoubleExtra("LAT", 0.0);
                        int category = intent.getIntExtra("CATEGORY", -1);
                        // Missing coordinates read as 0.0, so an unset location shows a toast.
                        // Category 1 then reaches the break and category 2 returns, and both end
                        // handling the same way.
                        if (category == 1) {
                            if (mLon == 0 || mLat == 0) {
                                MessageHelper.getInstance().showToast("没有设置家的位置,请打开高德进行设置");
                            }
                        } else if (category == 2) {
                            if (mLon == 0 || mLat == 0) {
                                MessageHelper.getInstance().showToast("没有设置公司的位置,请打开高德进行设置");
                                return;
                            }
                        }
                        break;
                    }
                    default:
                        // Unhandled types are only logged, one line per extra.
                        if (intent.getExtras() != null) {
                            for (String key : intent.getExtras().keySet()) {
                                Logger.log(AmapProtocol.this, key + ":" + intent.getExtras().get(key));
                            }
                        }
                }
            }
        }
    };

    /**
     * Stays false until a 38 state arrives.
     */
    public boolean isStateActive() {
        return stateActive;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        // EventBus delivers this handler on a background thread. Each NetworkEvent checks whether
        // navigation has gone quiet: if no broadcast arrived for more than 60000 ms, navigation is
        // marked as ended.
        if (navigating) {
            if ((System.currentTimeMillis() - lastEventTime) > 60000) {
                setNavigating(false);
            }
        }
    }

    private void setNavigating(boolean navigating) {
        // Every call notifies the listener, even when the value does not change.
        this.navigating = navigating;
        listener.onNavigatingChanged(this.navigating);
    }

    @Override
    public String getPackageName() {
        // The package is resolved again on every send, so installing or removing either package
        // takes effect on the next request. If neither package is installed, the first name is
        // still returned.
        if (AppIconLoader.getInstance().isInstalled("com.autonavi.amapauto")) {
            return "com.autonavi.amapauto";
        } else if (AppIconLoader.getInstance().isInstalled("com.autonavi.amapautolite")) {
            return "com.autonavi.amapautolite";
        }
        return "com.autonavi.amapauto";
    }

    @Override
    public void exitNavi() {
        // When Keys.isMapInstalled() is false, only a toast is shown and nothing is sent.
        if (!Keys.isMapInstalled()) {
            MessageHelper.getInstance().showToast("没有安装高德地图");
            return;
        }
        sendRequest(10010, null);
        // Local state is cleared right after sending, without waiting for a broadcast that
        // confirms the exit.
        setNavigating(false);
    }

    @Override
    public void naviToCompany() {
        if (!Keys.isMapInstalled()) {
            MessageHelper.getInstance().showToast("没有安装高德地图");
            return;
        }
        // Three requests go out in this order: 10045 with EXTRA_TYPE 2, then 10040 with DEST 1 and
        // IS_START_NAVI 0, then 10031.
        Map<String, Object> params = new HashMap<>();
        params.put("EXTRA_TYPE", 2);
        sendRequest(10045, params);
        Map<String, Object> params2 = new HashMap<>();
        params2.put("DEST", 1);
        params2.put("IS_START_NAVI", 0);
        sendRequest(10040, params2);
        sendRequest(10031, null);
    }

    @Override
    public void naviToHome() {
        if (!Keys.isMapInstalled()) {
            MessageHelper.getInstance().showToast("没有安装高德地图");
            return;
        }
        // This is the same sequence as naviToCompany but with EXTRA_TYPE 1 and DEST 0, so the two
        // keys number the same target differently.
        Map<String, Object> params = new HashMap<>();
        params.put("EXTRA_TYPE", 1);
        sendRequest(10045, params);
        Map<String, Object> params2 = new HashMap<>();
        params2.put("DEST", 0);
        params2.put("IS_START_NAVI", 0);
        sendRequest(10040, params2);
        sendRequest(10031, null);
    }

    @Override
    public void launchAmap() {
        if (!Keys.isMapInstalled()) {
            MessageHelper.getInstance().showToast("没有安装高德地图");
            return;
        }
        PackageManager packageManager = getContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required because the stored Context may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            // Type 10028 is sent only when a launch intent was found.
            sendRequest(10028, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SwitchState state) {
        // Nothing is sent unless SDATA_AMAP_SYNC_SKIN is set. An enabled SwitchState maps to mode
        // 2 and a disabled one maps to mode 1.
        if (SettingsUtils.getBoolean2("SDATA_AMAP_SYNC_SKIN", false)) {
            Map<String, Object> params = new HashMap<>();
            if (state.isEnabled()) {
                params.put("EXTRA_DAY_NIGHT_MODE", 2);
            } else {
                params.put("EXTRA_DAY_NIGHT_MODE", 1);
            }
            sendRequest(10048, params);
        }
    }

    @Override
    public void release() {
        // Call this once per instance, because unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        getContext().unregisterReceiver(naviReceiver);
        EventBus.getDefault().unregister(this);
    }

    private void sendRequest(int type, Map<String, Object> params) {
        Logger.log(this, "sendReceiver: " + type + " " + params);
        Intent intent = new Intent();
        // Setting the package limits delivery to that one app.
        intent.setPackage(getPackageName());
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("SOURCE_APP", "com.torlarex.carlauncher.mini");
        // Only Integer, Double and String values are copied. A null value or any other type is
        // skipped without notice.
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof Integer) {
                    intent.putExtra(key, (int) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (double) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                }
            }
        }
        getContext().sendBroadcast(intent);
    }

    @Override
    public void setMute(boolean open) {
        if (!Keys.isMapInstalled()) {
            MessageHelper.getInstance().showToast("没有安装高德地图");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Turning mute on sets only EXTRA_MUTE, while turning it off clears both flags. This
        // matches the receiver's rule that either flag set to 1 means muted.
        if (open) {
            params.put("EXTRA_MUTE", 1);
        } else {
            params.put("EXTRA_MUTE", 0);
            params.put("EXTRA_CASUAL_MUTE", 0);
        }
        sendRequest(10047, params);
        // A status request follows every mute change, whatever the direction.
        sendStatusRequest();
    }

    @Override
    public String getAppName() {
        return "高德地图";
    }
}
