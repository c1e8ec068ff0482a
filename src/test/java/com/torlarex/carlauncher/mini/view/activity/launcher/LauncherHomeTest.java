package com.torlarex.carlauncher.mini.view.activity.launcher;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.ActionEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.ValueFlag;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen lays out the open cards SDATA_LAUNCHER_ITEM_NUM per page, moves between pages on
 * key actions and hides its bars on the settings' flags.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest extends ServiceTestSupport {

    @Test
    public void cardsArePagedAndActionsMoveBetweenPages() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int open = LauncherItem.loadOpenItems().size();
        SettingsUtils.putInt2("SDATA_LAUNCHER_ITEM_NUM", 2);
        EventBus.getDefault().post(new HomeSetEvent());
        assertEquals((open + 1) / 2, activity.cardPages);

        EventBus.getDefault().post(new ActionEvent(ActionEvent.Action.NEXT_PAGE));
        assertEquals(1, activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(new ActionEvent(ActionEvent.Action.GO_FRIST_PAGE));
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void valueFlagsHideDockTopBarAndDots() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        EventBus.getDefault().post(new ValueFlag(1, false));
        EventBus.getDefault().post(new ValueFlag(2, false));
        EventBus.getDefault().post(new ValueFlag(3, false));
        assertEquals(View.GONE, activity.ll_dock.getVisibility());
        assertEquals(View.GONE, activity.ll_top.getVisibility());
        assertEquals(View.GONE, activity.postion.getVisibility());
    }
}
