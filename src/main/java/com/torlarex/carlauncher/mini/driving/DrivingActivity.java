package com.torlarex.carlauncher.mini.driving;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.driver.DriverWarpConvert;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CLocationInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicCover;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicState;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CNavInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CWeatherInfo;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DrivingActivity extends Activity {
    private DuduBridgeClient bridgeClient;
    private boolean foreground = false;
    private DrivingNormalLanView drivingView;
    private ScheduledThreadPoolExecutor scheduler;

    /**
     * Keeps the activity alive in the background instead of finishing it; only a long press on
     * home finishes it.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_driving_nline);
        drivingView = findViewById(R.id.drivingView);
        drivingView.setDrivingActivity(this);
        scheduler = new ScheduledThreadPoolExecutor(1);
        // The clock ticks every second on one background thread and hops to the main thread; the
        // first delay is the millisecond part of now, 0–999 ms, e.g. 300 ms at x.300 s.
        scheduler.scheduleAtFixedRate(() -> runOnUiThread(() -> drivingView.refreshClock()), System.currentTimeMillis() % 1000, 1000, TimeUnit.MILLISECONDS);
        // Created after drivingView is assigned, because every notice handler writes to it.
        bridgeClient = new DuduBridgeClient(this, "com.torlarex.carlauncher.mini", "com.torlarex.carlauncher.mini.service.module.ModuleDrivingService") {
            @Override
            public BaseWarp decodeJson(short type, String json) {
                return DriverWarpConvert.decodeJson(type, json, new FromJsonInterface() {
                    @Override
                    public <T extends BaseWarp> T fromJson(String json, Class<T> clazz) {
                        return (T) JsonUtils.getInstance().fromJson(json, clazz);
                    }
                });
            }

            @Override
            public String encodedJson(BaseWarp warp) {
                return JsonUtils.getInstance().toJson(warp);
            }

            @Override
            public BaseWarp handleNotice(BaseWarp warp) {
                // Each update is posted with runOnUiThread so views are touched on the main thread
                // whichever thread delivers the notice. Command 100 sends the task to the back,
                // 101 swaps the nav and cover panels; other values are ignored.
                if (warp instanceof S2CDriverCmd) {
                    switch (((S2CDriverCmd) warp).getDriverCmd()) {
                        case 100:
                            moveTaskToBack(true);
                            break;
                        case 101:
                            runOnUiThread(() -> drivingView.initView());
                            break;
                    }
                } else if (warp instanceof S2CWeatherInfo) {
                    runOnUiThread(() -> drivingView.setWeather(((S2CWeatherInfo) warp).getWeather(), ((S2CWeatherInfo) warp).getTemperature(), ((S2CWeatherInfo) warp).getCity(), ((S2CWeatherInfo) warp).getDistrict()));
                } else if (warp instanceof S2CLocationInfo) {
                    runOnUiThread(() -> drivingView.setSpeedValue(((S2CLocationInfo) warp).getSpeed()));
                } else if (warp instanceof S2CNavInfo) {
                    runOnUiThread(() -> drivingView.setNavInfo(((S2CNavInfo) warp).isState(), ((S2CNavInfo) warp).getIcon(), ((S2CNavInfo) warp).getIconMsg(), ((S2CNavInfo) warp).getCurRemainDis(), ((S2CNavInfo) warp).getNextRoadName(), ((S2CNavInfo) warp).getCurRouteRemainTime(), ((S2CNavInfo) warp).getCurRouteRemainDis()));
                } else if (warp instanceof S2CMusicState) {
                    runOnUiThread(() -> drivingView.setPlaying(((S2CMusicState) warp).isState()));
                } else if (warp instanceof S2CMusicInfo) {
                    runOnUiThread(() -> drivingView.setMusicInfo(((S2CMusicInfo) warp).getTitle(), ((S2CMusicInfo) warp).getZuozhe()));
                } else if (warp instanceof S2CMusicCover) {
                    runOnUiThread(() -> drivingView.setMusicCover(((S2CMusicCover) warp).getType(), ((S2CMusicCover) warp).getMsg()));
                }
                // No notice gets a reply.
                return null;
            }

            @Override
            public void onBind() {
                try {
                    bridgeClient.action(new C2SDriverCmd().setDriverCmd(foreground ? 103 : 104));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        bridgeClient.tryBind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bridgeClient.unBind();
        // Stops the clock ticks so no refreshClock runs against the destroyed view.
        scheduler.shutdownNow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // foreground is updated before reporting so onBind later reports the same state.
        foreground = false;
        try {
            bridgeClient.action(new C2SDriverCmd().setDriverCmd(104));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        try {
            bridgeClient.action(new C2SDriverCmd().setDriverCmd(103));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DuduBridgeClient getBridgeClient() {
        return bridgeClient;
    }
}
