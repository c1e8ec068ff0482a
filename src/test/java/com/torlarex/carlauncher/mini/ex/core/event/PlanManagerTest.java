/*
 * Stores PlanEntity rows and posts the bus events that PlanManager listens to, then counts the
 * ActionEvents it posts back. Plans made with store use the OPEN_DRIVING action, which arrives as
 * GO_DRIVING. Results are read after fixed sleeps, since plans may run later, after a delay. setUp
 * empties the plan table so only the test's own plans can fire, and a subscription collects what
 * fires.
 */
package com.torlarex.carlauncher.mini.ex.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.ex.console.type.state.LockState;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stored plans run by PlanManager (registered by init2) when their trigger's event is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanManagerTest {

    private final List<ActionEvent> fired = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(ActionEvent event) {
        fired.add(event);
    }

    @Before
    public void setUp() {
        // Plans stored by earlier tests would otherwise also fire and break the counts.
        DbManage.self().deleteAll(PlanEntity.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void store(PlanTrigger trigger, CompareOp op, Integer value, int delay) {
        // A null op is stored as a null trigger method, for triggers with no comparison. value is
        // the threshold, or for IDLE the seconds. delay is in seconds, as the idle test shows.
        DbManage.self().insert(new PlanEntity().setTrigger(trigger.getId()).setTriggerMethod(op == null ? null : op.getId())
                .setTriggerValue(value).setDelay(delay).setAction(PlanAction.OPEN_DRIVING.getActionId()));
    }

    /**
     * fired is never cleared within a test, so counts are cumulative across calls.
     */
    private int firedAfter(long millis) throws InterruptedException {
        Thread.sleep(millis);
        return fired.size();
    }

    @Test
    public void planRunsItsActionWhenItsTriggerArrives() throws Exception {
        store(PlanTrigger.TEST, null, null, 0);
        // An event for another trigger must not run the TEST plan.
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.DUDU_BOOT));
        assertEquals(0, firedAfter(500));
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.TEST));
        assertEquals(1, firedAfter(1000));
        assertEquals(ActionEvent.Action.GO_DRIVING, fired.get(0).getAction());
    }

    @Test
    public void speedPlanFiresOnlyWhenTheReadingCrossesItsThreshold() throws Exception {
        store(PlanTrigger.SPEED, CompareOp.GT, 60, 0);
        // Neither reading crosses "greater than 60" from at-or-below to above. 62 to 70 was
        // already above, and 55 to 60 does not go above 60.
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.SPEED).setValue(70).setPreviousValue(62));
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.SPEED).setValue(60).setPreviousValue(55));
        assertEquals(0, firedAfter(800));
        // 60 to 61 moves from at-or-below to above, so the plan fires once.
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.SPEED).setValue(61).setPreviousValue(60));
        assertEquals(1, firedAfter(800));
    }

    @Test
    public void atLeastSpeedPlanFiresOnceWhenTheReadingReachesItsThreshold() throws Exception {
        store(PlanTrigger.SPEED, CompareOp.GT_EQ, 60, 0);
        // For GT_EQ, 55 to 60 reaches the threshold from below, which counts as a crossing.
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.SPEED).setValue(60).setPreviousValue(55));
        assertEquals(1, firedAfter(800));
        // already at the threshold: speeding up further is no new crossing
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.SPEED).setValue(65).setPreviousValue(60));
        assertEquals(1, firedAfter(800));
    }

    @Test
    public void idlePlanWaitsForMoreSecondsThenItsDelay() throws Exception {
        // Idle plan with 30 seconds as its value and a one-second delay.
        store(PlanTrigger.IDLE, null, 30, 1);
        // 30 is not more than 30; only the reading of 31 qualifies.
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.IDLE).setValue(30));
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.IDLE).setValue(31));
        // The one-second delay keeps the count at 0 after 600 ms. By 1800 ms in total the plan has
        // fired once.
        assertEquals(0, firedAfter(600));
        assertEquals(1, firedAfter(1200));
    }

    @Test
    public void screenOffPlanRestartsBluetooth() throws Exception {
        // Built directly because this plan has no comparison or value, and its action is
        // REOPEN_BLUETOOTH rather than OPEN_DRIVING.
        DbManage.self().insert(new PlanEntity().setTrigger(PlanTrigger.SCREEN_OFF.getId()).setDelay(0)
                .setAction(PlanAction.REOPEN_BLUETOOTH.getActionId()));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Disabled first, so an enabled adapter afterwards shows the plan turned it back on.
        adapter.disable();
        // the screen receiver init2 registered
        BroadcastReceiver screen = ReflectionHelpers.getField(AppManager.getInstance(), "screenReceiver");
        // The receiver is invoked directly with a screen-off intent rather than through a
        // broadcast.
        screen.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_SCREEN_OFF));
        // Polls up to 50 times 20 ms, one second in total.
        for (int i = 0; i < 50 && !adapter.isEnabled(); i++) {
            Thread.sleep(20);
        }
        assertTrue(adapter.isEnabled());
    }

    @Test
    public void lockScreenPlanRunsWhenTheHeadUnitLocks() throws Exception {
        store(PlanTrigger.LOCK_SCREEN, null, null, 0);
        // An unlock (enabled false) must not run the plan; the lock that follows runs it once.
        EventBus.getDefault().post(new LockState().setEnabled(false));
        assertEquals(0, firedAfter(500));
        EventBus.getDefault().post(new LockState().setEnabled(true));
        assertEquals(1, firedAfter(1000));
    }
}
