/*
 * Exercises SkinManager's day/night choice in manual and automatic modes. In manual mode,
 * switchSkin flips to night and posts a SwitchState, which SwitchCollector records. A second bus
 * built from the generated subscriber index then checks that SkinManager registers through the
 * index and that a TimerEvent re-reads the stored state. In automatic mode, a location fed to
 * LocationService and the clock decide the skin. One test shifts the default time zone so local
 * time is 12:30. Another feeds pole locations, where the sun may neither rise nor set.
 */
package com.torlarex.carlauncher.mini.ex.settings;

import android.app.Application;
import android.location.Location;

import com.amap.api.location.AMapLocation;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.EventBusSubscriberIndex;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.event.TimerEvent;
import com.torlarex.carlauncher.mini.ex.location.LocationService;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.ex.state.SwitchState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The skin follows the day/night mode; SkinManager receives its ticks through the generated index.
 */
@RunWith(RobolectricTestRunner.class)
public class DayNightSkinTest {

    public static class SwitchCollector {
        final List<Boolean> nights = new ArrayList<>();

        @Subscribe
        public void onEvent(SwitchState state) {
            nights.add(state.isEnabled());
        }
    }

    /**
     * The settings and the skin manager as the program starts them (the manager once per JVM).
     */
    private static SkinManager startedSkin() {
        Application app = RuntimeEnvironment.getApplication();
        // Settings are set up before SkinManager, which reads them.
        SettingsUtils.init(app);
        SkinManager skin = SkinManager.getInstance();
        // Registering the singleton on the bus twice would throw, so init runs only once per JVM.
        if (!EventBus.getDefault().isRegistered(skin)) {
            skin.init(app);
        }
        return skin;
    }

    @Test
    public void manualModeSwitchesAndIndexDeliversTicks() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsUtils.init(app);
        AppExecutor.getInstance().init();
        SkinManager skin = SkinManager.getInstance();
        if (!EventBus.getDefault().isRegistered(skin)) {
            skin.init(app);
        }
        SwitchCollector collector = new SwitchCollector();
        EventBus.getDefault().register(collector);

        SettingsUtils.putBoolean2("SDATA_APP_SKIN_MANUAL_STATE", true);
        // With the stored flag true and the theme MANUAL, the skin reads as day before any switch.
        SkinTheme.setCurrent(SkinTheme.MANUAL);
        assertFalse(skin.isNight());

        // switchSkin flips to night, and the last SwitchState collected carries true.
        skin.switchSkin();
        assertTrue(skin.isNight());
        assertEquals(Boolean.TRUE, collector.nights.get(collector.nights.size() - 1));
        assertTrue(skin.isDefaultTheme());

        // A bus built from the index finds SkinManager's handlers there (it throws on a
        // mismatched entry); a tick re-reads the stored state.
        EventBus indexed = EventBus.builder().addIndex(new EventBusSubscriberIndex()).build();
        indexed.register(skin);
        // The flag is written true again before the tick. The tick re-reads it and the skin
        // returns to day, although switchSkin had made it night.
        SettingsUtils.putBoolean2("SDATA_APP_SKIN_MANUAL_STATE", true);
        indexed.post(new TimerEvent());
        assertFalse(skin.isNight());
        // The extra bus and the collector are dropped so later tests don't deliver to them.
        indexed.unregister(skin);
        EventBus.getDefault().unregister(collector);
    }

    @Test
    public void aLocationAtNoonPicksTheDaySkin() throws Exception {
        SkinManager skin = startedSkin();
        // the clock reads 12:30 (SunTimeUtils reckons in Beijing time); the car stands in Beijing
        TimeZone zone = TimeZone.getDefault();
        long day = 24 * 3600_000L;
        // Milliseconds to add to UTC to reach 12:30, kept in [0, day) by the double modulo. If UTC
        // now is 08:00 (28,800,000 ms into the day), the offset is 45,000,000 − 28,800,000 =
        // 16,200,000 ms, which is +4.5 h.
        long offset = ((12 * 3600_000L + 1800_000L - System.currentTimeMillis() % day) % day + day) % day;
        // Offsets over half a day are taken negative to stay within ±12 h. At 23:00 UTC the raw
        // offset is 13.5 h, used as −10.5 h; 23:00 − 10.5 h is 12:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "noon"));
        try {
            Location beijing = new Location("gps");
            beijing.setLongitude(116.40);
            beijing.setLatitude(39.90);
            LocationService.getInstance().onLocationChanged(new AMapLocation(beijing));
            SkinTheme.setCurrent(SkinTheme.AUTO);
            // Polls up to 50 times 20 ms, calling refreshSkin each round until the day skin is
            // chosen.
            for (int i = 0; i < 50 && skin.isNight(); i++) {
                Thread.sleep(20);
                skin.refreshSkin();
            }
            assertFalse(skin.isNight());
        } finally {
            // The default time zone is JVM-wide, so it is restored even when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aLocationWhereTheSunNeitherRisesNorSetsStillPicksASkin() throws Exception {
        SkinManager skin = startedSkin();
        SkinTheme.setCurrent(SkinTheme.AUTO);
        // on any date at least one pole has polar day or polar night
        for (double latitude : new double[]{89.9, -89.9}) {
            Location pole = new Location("gps");
            pole.setLongitude(0);
            pole.setLatitude(latitude);
            LocationService.getInstance().onLocationChanged(new AMapLocation(pole));
            // After each location, the test waits 300 ms and refreshes. The test has no assertion:
            // it passes as long as refreshSkin returns without throwing.
            Thread.sleep(300);
            skin.refreshSkin();
        }
    }
}
