/*
 * Turns navigation road-info and GPS location events into SpeedRequest posts for a speed display.
 * Both sources pass through postSpeed, which filters by the saved SpeedMode, applies the saved
 * compensation and tags each request with lastId. Shared timestamps let AUTO mode prefer fresh
 * AMAP values over GPS, and let SpeedEvent ticks disable the display. The singleton receives
 * events only after init registers it, and every handler runs on an EventBus background thread.
 */
package com.torlarex.carlauncher.mini.ex.speed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.speed.SpeedCompensation;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.event.SpeedEvent;
import com.torlarex.carlauncher.mini.ex.location.NewLocationEvent;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedManager extends ContextEx {

    // Switches the speed display off when no speed has been posted for 20 seconds
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SpeedEvent event) {
        // lastUpdateTime starts at 0, so a SpeedEvent before any speed has arrived disables the
        // display at once. postSpeed stamps the time before filtering, so even values it drops
        // keep the display from timing out.
        if (System.currentTimeMillis() - lastUpdateTime > 20000) {
            EventBus.getDefault().post(new SpeedRequest().setEnabled(false));
        }
    }

    public enum SpeedSource {
        GPS,
        AMAP
    }

    private long lastAmapTime = 0;
    private long lastUpdateTime = 0;

    private void postSpeed(int speed, SpeedSource source) {
        lastUpdateTime = System.currentTimeMillis();
        SpeedMode mode = SpeedMode.loadSaved();
        switch (mode) {
            case AUTO:
                switch (source) {
                    case GPS:
                        // GPS speed is only used when no AMAP speed arrived within the last 2 seconds
                        if (System.currentTimeMillis() - lastAmapTime <= 2000) {
                            speed = -1;
                        }
                    // The GPS case falls through to this break, which leaves the speed untouched
                    // when AMAP is stale.
                    case AMAP:
                        break;
                }
                break;
            case GPS:
                if (!ObjectUtils.equal(source, SpeedSource.GPS)) {
                    speed = -1;
                }
                break;
            case AMAP:
                if (!ObjectUtils.equal(source, SpeedSource.AMAP)) {
                    speed = -1;
                }
                break;
            // OBD mode lands here, so in OBD mode neither source posts anything.
            default:
                speed = -1;
                break;
        }
        if (speed >= 0) {
            // Adds the saved compensation as a percentage: a setting id of 5 turns 60 into
            // 60*105/100 = 63, truncated to int.
            speed = (int) (speed * (SpeedCompensation.loadSaved().getId() + 100) / 100f);
            EventBus.getDefault().post(new SpeedRequest()
                    .setEnabled(true)
                    .setSpeed(speed)
                    .setSource(lastId));
        }
    }


    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static SpeedManager INSTANCE = new SpeedManager();
    }

    public static SpeedManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SpeedManager() {
    }

    /**
     * Call it once before events are expected; a second call would make EventBus throw because
     * this subscriber is already registered.
     */
    public void init(Context context) {
        ThemeManager.init();
        long start = System.currentTimeMillis();
        setContext(context);
        EventBus.getDefault().register(this);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - start));
    }

    private int lastId;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PNavEventRoadInfo event) {
        RouteInfo roadInfo = event.getRoadInfo();
        if (roadInfo != null) {
            // The road info's total-distance value is used as the speed, and only 0 to 199 is
            // accepted. lastAmapTime is stamped first so AUTO mode can suppress GPS.
            if (roadInfo.getTotalDistance() >= 0 && roadInfo.getTotalDistance() < 200) {
                lastAmapTime = System.currentTimeMillis();
                postSpeed(roadInfo.getTotalDistance(), SpeedSource.AMAP);
            }
            // This runs after postSpeed, so each AMAP request carries the remain time from the
            // previous road-info event.
            lastId = roadInfo.getRemainTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NewLocationEvent event) {
        if (event.getLocationType() != 1) {
            return;
        }
        if (event.getSpeed() >= 0 && event.getSpeed() < 200) {
            // The range check applies to the raw value. Multiplying by 3600/1000 converts m/s to
            // km/h, so 10 becomes 36 before compensation.
            postSpeed((int) (event.getSpeed() * 60 * 60 / 1000f), SpeedSource.GPS);
        }
    }
}
