/*
 * Turns app events into runs of user-defined plans stored in the database. Location, idle,
 * ignition and lock subscriptions each build a LayoutConfig carrying a PlanTrigger and pass it
 * straight to the central onEvent(LayoutConfig). That method loads the plans with that trigger id,
 * filters speed and idle plans by their thresholds, and submits each match to AppExecutor either
 * at once or after its delay. executePlan then maps the plan's action id to a PlanAction and calls
 * the matching controller. init must run first, because it supplies the context and registers for
 * events.
 */
package com.torlarex.carlauncher.mini.ex.core.event;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppKiller;
import com.torlarex.carlauncher.mini.common.AppSignatureGuard;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.HomeUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.WifiCheckConfig;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.core.event.message.ConfigBase;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.ex.location.NewLocationEvent;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleManager;
import com.torlarex.carlauncher.mini.ex.console.type.state.AccState;
import com.torlarex.carlauncher.mini.ex.console.type.state.LockState;
import com.torlarex.carlauncher.mini.ex.fm.ControllerHub;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.PlanEntityDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.ActionEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.IntEvent;
import com.torlarex.carlauncher.mini.view.popup.ConsoleWin;
import com.torlarex.carlauncher.mini.view.popup.PlanMessageWin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanManager extends ContextEx {

    /**
     * Holder-class singleton: the instance is built when getInstance first touches InstanceHolder,
     * and class initialization ensures that happens once even with concurrent callers.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static PlanManager instance = new PlanManager();
    }

    public static PlanManager getInstance() {
        return InstanceHolder.instance;
    }

    private PlanManager() {

    }

    public void init(Application app) {
        AppSignatureGuard.verifyAppSignature();
        long now = System.currentTimeMillis();
        setContext(app);
        EventBus.getDefault().register(this);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - now));
    }

    /**
     * Central dispatch, run on a background thread. For SPEED, value is the new speed and
     * previousValue the previous one. For IDLE, value is the idle seconds. A trigger with no case
     * here matches no plans.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LayoutConfig event) {
        List<PlanEntity> matches = new ArrayList<>();
        // Each case only fills matches and execution happens once below, so a case left without a
        // break would fall through and add the next trigger's plans too.
        switch (event.getTrigger()){
            case BAIDIAN_ACTION1:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.BAIDIAN_ACTION1.getId())));
            }break;
            case BAIDIAN_ACTION2:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.BAIDIAN_ACTION2.getId())));
            }break;
            case UNLOCK_SCREEN:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.UNLOCK_SCREEN.getId())));
            }break;
            case LOCK_SCREEN:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.LOCK_SCREEN.getId())));
            }break;
            case ACC_ON:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.ACC_ON.getId())));
            }break;
            case ACC_OFF:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.ACC_OFF.getId())));
            }break;
            case TEST:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.TEST.getId())));
            }break;
            case SCREEN_ON:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SCREEN_ON.getId())));
            }break;
            case SCREEN_OFF:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SCREEN_OFF.getId())));
            }break;
            case DEVICE_BOOT:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DEVICE_BOOT.getId())));
            }break;
            case DUDU_BOOT:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId())));
            }break;
            // Speed plans are filtered in code rather than in the query, because each plan has its
            // own operator and threshold, and these are checked against both the new and the
            // previous speed.
            case SPEED:{
                List<PlanEntity> planList = DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SPEED.getId()));
                for (PlanEntity plan : planList) {
                    boolean isMatch = matchesTrigger(plan.getTriggerMethod(), plan.getTriggerValue(), event.getValue(), event.getPreviousValue());
                    if (isMatch) {
                        matches.add(plan);
                    }
                }
            }break;
            case IDLE:{
                List<PlanEntity> planList = DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.IDLE.getId()));
                for (PlanEntity plan : planList) {
                    // The comparison is strictly greater: a threshold of 30 matches an idle value
                    // of 31 but not 30. Nothing records that a plan already fired, so every later
                    // idle event above the threshold matches it again. Plans with no stored
                    // threshold are skipped.
                    if(plan.getTriggerValue() != null && event.getValue() > plan.getTriggerValue()){
                        matches.add(plan);
                    }
                }
            }break;
            case POPUP_SHOW:{
                matches.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.POPUP_SHOW.getId())));
            }
        }
        if (matches.size() > 0) {
            for (PlanEntity item : matches) {
                // A delay of zero or less runs the plan at once; otherwise the stored delay is
                // treated as seconds, so a delay of 5 is scheduled with 5000.
                if (item.getDelay() <= 0) {
                    AppExecutor.getInstance().execute(() -> {
                        executePlan(item);
                    });
                } else {
                    AppExecutor.getInstance().schedule(() -> {
                        executePlan(item);
                    }, item.getDelay() * 1000);
                }
            }
        }
    }

    // Except for EQ, a match requires the value to cross the threshold between the old and new reading.
    private boolean matchesTrigger(Integer triggerMethod, Integer triggerValue, Integer newValue, Integer oldValue) {
        // Any null operand yields no match, so a plan lacking an operator or a threshold never
        // fires.
        if (triggerMethod == null || triggerValue == null || newValue == null || oldValue == null) {
            return false;
        }
        CompareOp op = CompareOp.fromId(triggerMethod);
        if (op == null) {
            return false;
        }
        switch (op) {
            case EQ:
                // EQ ignores oldValue: a threshold of 60 matches any reading of exactly 60, and
                // repeated equal readings never arrive because the location handler dispatches
                // only on change.
                return triggerValue.equals(newValue);
            case GT:
                // Example: with threshold 60, old 55 and new 62 match, but old 62 and new 65 do
                // not, because the old reading was already above; the plan fires once per upward
                // crossing.
                return newValue > triggerValue && oldValue <= triggerValue;
            case GT_EQ:
                return newValue >= triggerValue && oldValue < triggerValue;
            case LT:
                // LT mirrors GT: with threshold 20, old 25 and new 15 match, while old 15 and new
                // 10 do not.
                return newValue < triggerValue && oldValue >= triggerValue;
            case LT_EQ:
                return newValue <= triggerValue && oldValue > triggerValue;
        }
        return false;
    }


    /**
     * Last dispatched speed, starting at 0, so the first reported speed is compared against a
     * standing start; only the location handler writes it.
     */
    private int lastSpeed = 0;

    /**
     * Time in milliseconds of the last speed check, used to throttle location events.
     */
    private long lastTriggerTime = 0L;

    /**
     * Runs on an AppExecutor thread. The plan's action value is a free-form string whose meaning
     * depends on the action: message text for SHOW_MESSAGE, and the app target for the open and
     * kill actions.
     */
    private void executePlan(PlanEntity plan) {
        PlanAction action = PlanAction.fromId(plan.getAction());
        switch (action) {
            case REOPEN_WIFI: {
                // Wi-Fi is closed and then reopened back to back on this thread, with no delay
                // added between the two calls.
                WifiCheckConfig.closeWifi(getContext());
                WifiCheckConfig.openWifi(getContext());
            }
            break;
            // Bluetooth is turned off first, then on again.
            case REOPEN_BLUETOOTH: {
                BluetoothAdapter.getDefaultAdapter().disable();
                BluetoothAdapter.getDefaultAdapter().enable();
            }
            break;
            case HIDE_MESSAGE: {
                PlanMessageWin.getInstance().dismiss();
            }
            break;
            case SHOW_MESSAGE: {
                PlanMessageWin.getInstance().showMessage(plan.getActionValue());
            }
            break;
            case DO_FM_STOP: {
                ControllerHub.getInstance().pause();
            }
            break;
            case DO_FM_PLAY: {
                ControllerHub.getInstance().resume();
            }
            break;

            case DO_MUSIC_PLAY: {
                MusicController.getInstance().play();
            }
            break;
            case DO_MUSIC_STOP:
                MusicController.getInstance().pause();
                break;
            case OPEN_WIFI: {
                WifiCheckConfig.openWifi(getContext());
            }
            break;
            case OPEN_APP: {
                AppIconLoader.getInstance().openApp(plan.getActionValue());
            }
            break;
            case BACK_DUDU: {
                HomeUtils.returnToLauncher(getContext());
            }
            break;

            case CLOSE_WIFI: {
                WifiCheckConfig.closeWifi(getContext());
            }
            break;
            case CLOSE_OPEN_APP: {
                // Killing comes first, so openApp acts on the same target after it has been
                // stopped.
                AppKiller.killApp(getContext(), plan.getActionValue());
                AppIconLoader.getInstance().openApp(plan.getActionValue());
            }
            break;
            case OPEN_SYSTEM_LAUNCHER: {
                HomeUtils.launchSystemDesktop(getContext());
            }
            break;

            case CLOSE_APP: {
                AppKiller.killApp(getContext(), plan.getActionValue());
            }
            break;

            case OPEN_DRIVING: {
                // Opening and closing the driving screen are not done here but handed off through
                // post: a GO_DRIVING ActionEvent to open it, and an empty ConfigBase to close it.
                post(new ActionEvent(ActionEvent.Action.GO_DRIVING));
            }
            break;
            case CLOSE_DRIVING: {
                post(new ConfigBase());
            }
            break;
            case OPEN_CONSOLE:{
                ConsoleWin.getInstance().show();
            }break;
            case INCREASE_VOLUME:{
              ConsoleManager.getInstance().volumeUp();
            }break;
            case REDUCE_VOLUME:{
                ConsoleManager.getInstance().volumeDown();
            }break;
            case INCREASE_VOLUME2:{
                // The first step happens immediately and the second is scheduled 300 later, giving
                // two separate volume steps.
                ConsoleManager.getInstance().volumeUp();
                AppExecutor.getInstance().schedule(() ->{
                     ConsoleManager.getInstance().volumeUp();
                },300L);
            }break;
            case REDUCE_VOLUME2:{
                ConsoleManager.getInstance().volumeDown();
                AppExecutor.getInstance().schedule(() ->{
                    ConsoleManager.getInstance().volumeDown();
                },300L);
            }break;
            case DO_LAST_ACTION:{
                // 1 = music was the last activity, 2 = FM
                if(SettingsUtils.getInt2("SDATA_LAST_ACTIVITY_TYPE", 0) == 1){
                    MusicController.getInstance().play();
                }else if(SettingsUtils.getInt2("SDATA_LAST_ACTIVITY_TYPE", 0) == 2){
                    ControllerHub.getInstance().resume();
                }
            }break;
            case DO_STOP_FM_AND_MUSIC:{
                ControllerHub.getInstance().pause();
                MusicController.getInstance().pause();
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NewLocationEvent event) {
        // Speed changes are evaluated at most once every 3 seconds
        if (event.getLocationType() == 1) {
            // The timestamp is refreshed even when the speed turns out unchanged, so checks at
            // 10000 and 13001 pass while one at 12000 is dropped.
            if (System.currentTimeMillis() - lastTriggerTime > 3000) {
                lastTriggerTime = System.currentTimeMillis();
                int newSpeed = event.getSpeedShow();
                // Equal readings are dropped, so SPEED plans only see changes. For example, last
                // 40 and new 65 dispatch value 65 with previous 40.
                if (newSpeed != lastSpeed) {
                    LayoutConfig config = new LayoutConfig(PlanTrigger.SPEED);
                    config.setValue(newSpeed);
                    config.setPreviousValue(lastSpeed);
                    // This is a direct call, not an EventBus post, so matching runs synchronously
                    // on this thread; lastSpeed is updated only afterwards, so previousValue still
                    // holds the old reading.
                    onEvent(config);
                    lastSpeed = newSpeed;
                }
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IntEvent event) {
        // Every IntEvent is treated as an idle reading, and its value becomes the number compared
        // in the IDLE case.
        LayoutConfig config = new LayoutConfig(PlanTrigger.IDLE);
        config.setValue(event.getValue());
        onEvent(config);

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AccState event) {
        // Enabled maps to ACC_ON and disabled to ACC_OFF, through the same direct dispatch used
        // for speed.
        if(event.getEnabled()){
            onEvent(new LayoutConfig(PlanTrigger.ACC_ON));
        }else{
            onEvent(new LayoutConfig(PlanTrigger.ACC_OFF));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LockState event) {
        // An enabled lock state maps to LOCK_SCREEN and a disabled one to UNLOCK_SCREEN.
        if(event.getEnabled()){
            onEvent(new LayoutConfig(PlanTrigger.LOCK_SCREEN));
        }else{
            onEvent(new LayoutConfig(PlanTrigger.UNLOCK_SCREEN));
        }
    }

}
