/*
 * Builds ModuleDrivingService, registers its binder for its intent and starts DrivingActivity, so
 * that the activity binds to that same service. One test sends a GPS location through
 * LocationService and reads the speed and clock views. Another sends map guidance and reads the
 * navigation text and turn icon. The last saves a new dashboard style and posts its bus event.
 */
package com.torlarex.carlauncher.mini.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.speed.DashboardStyle;
import com.torlarex.carlauncher.mini.common.speed.SpeedCompensation;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.ex.CarTestSupport;
import com.torlarex.carlauncher.mini.ex.location.LocationService;
import com.torlarex.carlauncher.mini.ex.speed.SpeedManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedMode;
import com.torlarex.carlauncher.mini.service.module.ModuleDrivingService;
import com.torlarex.carlauncher.mini.view.activity.set.event.DrivingStyleEvent;
import com.torlarex.carlauncher.module.driving.zi.DrivingNormalZiView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The driving screen bound to ModuleDrivingService, laid out at the head unit's 1280x480: updates the
 * service takes from the bus reach the screen, and the style chosen on the settings' driving page
 * replaces the dashboard.
 */
@Config(qualifiers = "w1280dp-h480dp-land-mdpi")
public class DrivingModeTest extends CarTestSupport {

    private DrivingActivity open() {
        Intent intent = new Intent(app, ModuleDrivingService.class);
        // Only create is called on the service; its onBind result is what Robolectric hands to the
        // activity's bindService for this intent and component.
        ModuleDrivingService service = Robolectric.buildService(ModuleDrivingService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ModuleDrivingService.class), service.onBind(intent));
        DrivingActivity activity = Robolectric.buildActivity(DrivingActivity.class).setup().get();
        // Runs the main looper's queued work, including delivery of the service connection, before
        // the activity is used.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsTheGpsSpeedAndTheClock() throws Exception {
        DashboardStyle.save(DashboardStyle.NORMAL_LAN);
        DrivingActivity activity = open();
        // A non-null music service shows that the bind made in open reached the activity.
        assertTrue(activity.getMusicService() != null);
        // EventBus rejects registering the same subscriber twice, so init runs only when the
        // manager is not registered already.
        if (!EventBus.getDefault().isRegistered(SpeedManager.getInstance())) {
            SpeedManager.getInstance().init(app);
        }
        // GPS speed mode and normal compensation are saved before the location is sent, so the
        // location's speed is the source of the reading.
        SpeedMode.save(SpeedMode.GPS);
        SpeedCompensation.save(SpeedCompensation.NORMAL);
        // 70 m/s is 252 km/h; a fix also keeps the idle "no speed" ticks away for 20 s
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setSpeed(70f);
        LocationService.getInstance().onLocationChanged(new AMapLocation(fix));
        TextView speed = activity.findViewById(R.id.tv_speed);
        // the lan dashboard clamps to its 200 scale
        await(() -> "200".equals(speed.getText().toString()));
        TextView time = activity.findViewById(R.id.tv_time);
        assertEquals(DateUtils.format(new Date(), "HH:mm"), time.getText().toString());
    }

    @Test
    public void amapGuidanceShowsTheTurnAndTheNextRoad() throws Exception {
        DashboardStyle.save(DashboardStyle.NORMAL_LAN);
        DrivingActivity activity = open();
        sendAmapGuidance();
        TextView nav = activity.findViewById(R.id.tv_nav_msg);
        // Polls until the message view is shown and has text, because the guidance reaches the
        // screen through the bound service.
        await(() -> nav.isShown() && nav.getText().length() > 0);
        assertEquals("500米后Main St进入Harbour Rd\n剩余2.3公里  10分钟", nav.getText().toString());
        ImageView icon = activity.findViewById(R.id.iv_nav_icon);
        // The icon is matched by the drawable resource it was created from, which Robolectric
        // records on the drawable's shadow.
        assertEquals(R.drawable.roadcondition_trun_left, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void styleChosenInSettingsReplacesTheDashboard() throws Exception {
        DashboardStyle.save(DashboardStyle.NORMAL_LAN);
        DrivingActivity activity = open();
        // what the driving settings page does on a pick
        DashboardStyle.save(DashboardStyle.NORMAL_ZI);
        // After the event, the activity puts in the dashboard view for the saved style, checked as
        // the first child of the content view.
        EventBus.getDefault().post(new DrivingStyleEvent());
        await(() -> activity.findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof DrivingNormalZiView);
    }
}
