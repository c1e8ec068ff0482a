package com.torlarex.carlauncher.mini.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.speed.DashboardStyle;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.service.module.ModuleDrivingService;
import com.torlarex.carlauncher.mini.view.activity.set.event.DrivingStyleEvent;
import com.torlarex.carlauncher.module.driving.zi.DrivingNormalZiView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The driving screen bound to ModuleDrivingService: updates the service takes from the bus reach the
 * screen, and the style chosen on the settings' driving page replaces the dashboard.
 */
public class DrivingModeTest extends ServiceTestSupport {

    private DrivingActivity open() {
        Intent intent = new Intent(app, ModuleDrivingService.class);
        ModuleDrivingService service = Robolectric.buildService(ModuleDrivingService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ModuleDrivingService.class), service.onBind(intent));
        DrivingActivity activity = Robolectric.buildActivity(DrivingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsPostedSpeedAndTheClock() throws Exception {
        DashboardStyle.save(DashboardStyle.NORMAL_LAN);
        DrivingActivity activity = open();
        assertTrue(activity.getMusicService() != null);
        EventBus.getDefault().post(new SpeedRequest().setSpeed(250));
        TextView speed = activity.findViewById(R.id.tv_speed);
        // the lan dashboard clamps to its 200 scale
        await(() -> "200".equals(speed.getText().toString()));
        TextView time = activity.findViewById(R.id.tv_time);
        assertEquals(DateUtils.format(new Date(), "HH:mm"), time.getText().toString());
    }

    @Test
    public void styleChosenInSettingsReplacesTheDashboard() throws Exception {
        DashboardStyle.save(DashboardStyle.NORMAL_LAN);
        DrivingActivity activity = open();
        // what the driving settings page does on a pick
        DashboardStyle.save(DashboardStyle.NORMAL_ZI);
        EventBus.getDefault().post(new DrivingStyleEvent());
        await(() -> activity.findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof DrivingNormalZiView);
    }
}
