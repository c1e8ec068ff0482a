/*
 * Posts a NewLocationEvent with a location type and a speed in m/s. Reads back the SpeedRequest
 * that SpeedManager posts, in GPS speed mode under two saved compensation levels.
 */
package com.torlarex.carlauncher.mini.ex.location;

import com.torlarex.carlauncher.mini.common.speed.SpeedCompensation;
import com.torlarex.carlauncher.mini.ex.CarTestSupport;
import com.torlarex.carlauncher.mini.ex.speed.SpeedManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedMode;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Location fixes become the speed the cards show, scaled by the saved compensation.
 */
public class SpeedFromLocationTest extends CarTestSupport {

    SpeedRequest postFix(int type, float metresPerSecond) {
        // Cleared so lastEvent returns the request from this fix, not from an earlier one.
        events.clear();
        NewLocationEvent fix = new NewLocationEvent();
        fix.locationType = type;
        fix.speed = metresPerSecond;
        EventBus.getDefault().post(fix);
        return lastEvent(SpeedRequest.class);
    }

    @Test
    public void gpsFixBecomesCompensatedSpeed() {
        // SpeedManager is a singleton, and registering it on the bus twice would throw, so init
        // runs once per JVM.
        if (!EventBus.getDefault().isRegistered(SpeedManager.getInstance())) {
            SpeedManager.getInstance().init(app);
        }
        SpeedMode.save(SpeedMode.GPS);
        SpeedCompensation.save(SpeedCompensation.NORMAL);
        // 10 m/s is 36 km/h
        assertEquals(36, postFix(1, 10f).getSpeed());
        SpeedCompensation.save(SpeedCompensation.BUCHANG5);
        // 5 % more, truncated: 37.8 -> 37
        assertEquals(37, postFix(1, 10f).getSpeed());
    }
}
