/*
 * Builds card views that no launcher slot creates and sets each one as the content of its own
 * plain activity. It then drives the card through EventBus events or a direct location callback
 * and checks the views that change. The main looper is drained after setContentView, so attachment
 * work has run before the first event.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.amap.api.location.AMapLocation;
import com.torlarex.carlauncher.mini.ex.location.LocationService;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Cards that no launcher slot creates but that build: their events show on their views.
 */
@RunWith(RobolectricTestRunner.class)
public class VariantCardsTest extends ServiceTestSupport {

    @Test
    public void simpleNavCardSwitchesToGuidanceAndShowsSpeed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LNavSimpleView card = new LNavSimpleView(activity);
        activity.setContentView(card);
        ShadowLooper.idleMainLooper();

        // Guidance on hides the top cruise block and shows the top navigation info. Turning
        // guidance off shows the cruise block again and hides the controller row.
        EventBus.getDefault().post(new PNavEventFlagInfo(true));
        assertEquals(View.GONE, card.fl_xunhang_top.getVisibility());
        assertEquals(View.VISIBLE, card.rl_navinfo_top.getVisibility());

        // A speed of -5 is shown as 0, so the display does not go below zero.
        EventBus.getDefault().post(new SpeedRequest().setEnabled(true).setSpeed(-5));
        assertEquals("0", card.tv_speed.getText().toString());

        EventBus.getDefault().post(new PNavEventFlagInfo(false));
        assertEquals(View.VISIBLE, card.fl_xunhang_top.getVisibility());
        assertEquals(View.GONE, card.ll_nav_controller.getVisibility());

        // a tap on the card opens the navigation app, or says that it is missing
        card.findViewById(R.id.rl_base).performClick();
        // The expected toast joins the missing-app prefix with the current protocol's name. await
        // polls because the tap's result does not appear at once.
        assertTrue(await(() -> ("没有安装" + NavigationManager.getInstance().getProtocolName()).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void topInfoCardShowsTheAltitudeOfALocationFix() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LTopInfo2View card = new LTopInfo2View(activity);
        activity.setContentView(card);
        ShadowLooper.idleMainLooper();

        Location fix = new Location("gps");
        fix.setAltitude(52);
        // The fix goes straight to the location service, wrapping a platform Location that has
        // altitude 52.
        LocationService.getInstance().onLocationChanged(new AMapLocation(fix));
        ShadowLooper.idleMainLooper();
        // Only the text before " Lat" is compared, since the rest carries coordinates that this
        // test does not set.
        assertEquals("Alt 52.0 m", card.tv_location.getText().toString().split(" Lat")[0]);
    }
}
