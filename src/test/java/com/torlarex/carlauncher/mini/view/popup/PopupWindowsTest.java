/*
 * Checks that the navigation, console, warning and plan-message floating windows open and close in
 * response to EventBus posts and direct calls, under Robolectric. Before each test, overlay
 * permission is granted so that Settings.canDrawOverlays reports true. The navigation test asserts
 * straight after each post. The console test idles the main looper once before its check. The
 * warning and plan-message tests poll with await, because their window changes land on the main
 * looper later.
 */
package com.torlarex.carlauncher.mini.view.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.model.TirePressureData;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The floating windows that AppManager.init2 attaches open and close on their events.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowsTest extends ServiceTestSupport {

    @Before
    public void allowOverlays() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Background handlers hand the window change to the main thread.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times with a 20 ms sleep between checks, so a condition gets about two
        // seconds plus looper time before await returns false. The main looper is idled before
        // each check so that window changes posted to it run first.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void naviWinShowsWhileNavigatingWhenEnabled() {
        // The setting is written before the event is posted, so it is already in place when the
        // navigation event is handled.
        SettingsUtils.putBoolean2("SDATA_USE_NAVI_POP", true);
        EventBus.getDefault().post(new PNavEventFlagInfo(true));
        // Checked immediately after post with no looper idle, so this passes only if the window is
        // shown within the post call itself.
        assertTrue(NaviWin.getInstance().isShowing());
        EventBus.getDefault().post(new PNavEventFlagInfo(false));
        assertFalse(NaviWin.getInstance().isShowing());
    }

    @Test
    public void consoleWinClosesOnTheCloseKey() {
        ConsoleWin.getInstance().show();
        assertTrue(ConsoleWin.getInstance().isShowing());
        EventBus.getDefault().post(new ConsoleWin.ConsoleEvent(ConsoleWin.ConsoleAction.CLOSE));
        // Idling the main looper runs any work that the close event queued there, before the state
        // is read.
        ShadowLooper.idleMainLooper();
        assertFalse(ConsoleWin.getInstance().isShowing());
    }

    @Test
    public void warningPopupShowsOnTyrePressureOutOfRange() throws Exception {
        SettingsUtils.putBoolean2("SDATA_LAUNCHER_WARN_TY", true);
        // Only the first tyre's pressure is set. A reading of 1.5 must raise the warning and 2.5
        // must clear it again, with the warning setting turned on above.
        EventBus.getDefault().post(new TirePressureData().setPressure1(1.5f));
        assertTrue(await(() -> WarningPopup.getInstance().isShowing()));
        EventBus.getDefault().post(new TirePressureData().setPressure1(2.5f));
        assertTrue(await(() -> !WarningPopup.getInstance().isShowing()));
    }

    @Test
    public void planMessageWinShowsItsMessage() throws Exception {
        // The check below covers only isShowing, not the text that is displayed.
        PlanMessageWin.getInstance().showMessage("前方学校,减速慢行");
        assertTrue(await(() -> PlanMessageWin.getInstance().isShowing()));
    }
}
