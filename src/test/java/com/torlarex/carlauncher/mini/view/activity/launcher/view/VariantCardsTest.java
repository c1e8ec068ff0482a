package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cards that no launcher slot creates but that build: their events show on their views.
 */
@RunWith(RobolectricTestRunner.class)
public class VariantCardsTest {

    @Test
    public void simpleNavCardSwitchesToGuidanceAndShowsSpeed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LNavSimpleView card = new LNavSimpleView(activity);
        activity.setContentView(card);
        ShadowLooper.idleMainLooper();

        EventBus.getDefault().post(new PNavEventFlagInfo(true));
        assertEquals(View.GONE, card.fl_xunhang_top.getVisibility());
        assertEquals(View.VISIBLE, card.rl_navinfo_top.getVisibility());

        EventBus.getDefault().post(new SpeedRequest().setEnabled(true).setSpeed(-5));
        assertEquals("0", card.tv_speed.getText().toString());

        EventBus.getDefault().post(new PNavEventFlagInfo(false));
        assertEquals(View.VISIBLE, card.fl_xunhang_top.getVisibility());
        assertEquals(View.GONE, card.ll_nav_controller.getVisibility());
    }
}
