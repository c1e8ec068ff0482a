/*
 * Turns key codes from the active key protocol into launcher actions. reloadActions builds a map
 * from scene to key-code table, either from stored user rows for the selected protocol type or
 * from a built-in default table. dispatch then looks the key up in the calling, console, driving
 * and base scenes in turn and runs the first action found. The calling and driving flags come from
 * bus events and setDriving, and the console scene is checked only while the console window is
 * showing. init must run before reloadActions or dispatch, since it creates the map and registers
 * for events.
 */
package com.torlarex.carlauncher.mini.ex.keymap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleManager;
import com.torlarex.carlauncher.mini.ex.console.type.state.LampletState;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.state.DrivingModeRequest;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.ActionEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.Placeholder;
import com.torlarex.carlauncher.mini.view.popup.ConsoleWin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActionDispatcher extends ContextEx {

    /**
     * The holder class defers creating the singleton until getInstance is first called.
     */
    @SuppressLint("StaticFieldLeak")
    private static class ActionDispatcherHolder {
        private static ActionDispatcher instance = new ActionDispatcher();
    }

    public static ActionDispatcher getInstance() {
        return ActionDispatcherHolder.instance;
    }

    /**
     * Keyed by scene; each SparseArray maps a key code to its action, with key code 0 as the
     * scene's catch-all. reloadActions clears and refills it.
     */
    private Map<Scene, SparseArray<ActionType>> actionMap;

    // scenes are tried in priority order, BASE is the fallback
    public void dispatch(int keyCode) {
        // Example: while a call is active and CALLING maps key 5 to CALL_ANSWER, key 5 answers the
        // call and returns here; a key absent from CALLING with no 0 entry falls through to
        // CONSOLE.
        if (callingActive && dispatchAction(keyCode, Scene.CALLING)) {
            return;
        }
        if (ConsoleWin.getInstance().isShowing() && dispatchAction(keyCode, Scene.CONSOLE)) {
            return;
        }
        if (drivingActive && dispatchAction(keyCode, Scene.DRIVING)) {
            return;
        }
        // The result is ignored, so a key mapped in no scene does nothing.
        dispatchAction(keyCode, Scene.BASE);
    }

    private void showConsoleWin() {
        Logger.log(this, "showConsoleWin");
        // The permission request and the window display run on the main thread; if permission is
        // granted the console window is shown, and if denied a toast is shown.
        AppExecutor.getInstance().runOnMain(() -> {
            com.yanzhenjie.permission.overlay.OverlayRequest rationale = com.yanzhenjie.permission.AndPermission.with(getContext()).overlay();
            rationale.onGranted(permissions -> ConsoleWin.getInstance().show());
            rationale.onDenied(permissions -> MessageHelper.getInstance().showToast("没有悬浮窗权限!"));
            rationale.start();
        });
    }

    public void init(Context context) {
        ThemeManager.init();
        long start = System.currentTimeMillis();
        setContext(context);
        actionMap = new HashMap<>();
        // Registration lets the two onEvent handlers update the calling and driving flags.
        EventBus.getDefault().register(this);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - start));
    }

    /**
     * Rebuilds the map for the type saved in settings; ProtocolManager calls this after each
     * protocol switch.
     */
    public void reloadActions() {
        FangkongType type = FangkongType.loadSelected();
        actionMap.clear();
        // Only rows whose stored protocol type id matches the selected type are loaded.
        List<UserFangkongAction> all = DbManage.self().getAll(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(type.getId()));
        if (all.size() > 0) {
            Map<Scene, SparseArray<ActionType>> tempMap = new HashMap<>();
            for (UserFangkongAction userFangkongAction : all) {
                // An unknown stored action id becomes NONE, which belongs to BASE; every action
                // lands in the scene its type declares.
                ActionType action = ActionType.fromId(userFangkongAction.getAction());
                SparseArray<ActionType> scene = tempMap.get(action.getGroup());
                if (scene == null) {
                    scene = new SparseArray<>();
                    tempMap.put(action.getGroup(), scene);
                }
                // A later row with the same key code in the same scene replaces the earlier one.
                scene.put(userFangkongAction.getKeyCode(), action);
            }
            // Rows are grouped into tempMap first and merged into actionMap only when at least one
            // row was found.
            actionMap.putAll(tempMap);
        }
        Logger.log(this, actionMap);
        // no user mapping stored: fall back to the protocol's default mapping
        if (actionMap.isEmpty()) {
            // NONE and CA_3 have no case here, so with no stored rows the map stays empty and
            // every dispatch returns false.
            switch (type) {
                case CQ_1:
                    actionMap.putAll(KeyMaps.keycodeActions);
                    break;
                case CA_1:
                    actionMap.putAll(KeyMaps.mcuActions);
                    break;
                case CA_2:
                    actionMap.putAll(KeyMaps.coagentActions);
                    break;
                case JL_1:
                    actionMap.putAll(KeyMaps.spdActions);
                    break;
                case XFL_1:
                    actionMap.putAll(KeyMaps.upDownActions);
                    break;
                case NWD1:
                    actionMap.putAll(KeyMaps.nwdActions);
                    break;
                case ZT_1:
                    actionMap.putAll(KeyMaps.musicActions);
                    break;
                case DUDU_FK:
                    actionMap.putAll(KeyMaps.sceneActions);
                    break;
            }
        }
        Logger.log(this, actionMap);
    }

    /**
     * Runs on a background thread; the flag decides whether the CALLING scene is tried first.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LampletState lampletState) {
        Logger.log(this, lampletState);
        this.callingActive = lampletState.getEnabled();
    }

    private boolean callingActive = false;
    private boolean drivingActive = false;

    private ActionDispatcher() {
    }

    /**
     * Any Placeholder event switches the DRIVING scene off; setDriving is the only way it is
     * turned on here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Placeholder placeholder) {
        this.drivingActive = false;
    }

    /**
     * Returns true once the scene yields an action, even for actions with no case below such as
     * NONE or OPEN_VOICE, which stops dispatch from trying later scenes.
     */
    private boolean dispatchAction(int keyCode, Scene scene) {
        Logger.log(this, "actionMap:" + actionMap);
        SparseArray<ActionType> scenes = actionMap.get(scene);
        if (scenes == null) {
            return false;
        }
        ActionType comAction = scenes.get(keyCode);
        if (comAction == null) {
            // key code 0 serves as the scene's catch-all entry
            comAction = scenes.get(0);
            // With neither an exact nor a catch-all entry the scene declines, and dispatch tries
            // the next one.
            if (comAction == null) {
                return false;
            }
        }
        Logger.log(this, "comAction:" + comAction);
        // Home, console and driving actions are posted as bus events for their listeners; music,
        // volume and call actions call their managers directly.
        switch (comAction) {
            case MUSIC_PLAY_OR_PAUSE:
                MusicController.getInstance().playOrPause();
                break;
            case MUSIC_NEXT:
                MusicController.getInstance().next();
                break;
            case MUSIC_PRE:
                MusicController.getInstance().previous();
                break;
            case MUSIC_PAUSE:
                MusicController.getInstance().pause();
                break;
            case MUSIC_PLAY:
                MusicController.getInstance().play();
                break;
            case HOME_GO_FRIST:
                post(new ActionEvent(ActionEvent.Action.GO_FRIST_PAGE));
                break;
            case HOME_GO_APPS:
                post(new ActionEvent(ActionEvent.Action.GO_APP_PAGE));
                break;
            case HOME_NEXT:
                post(new ActionEvent(ActionEvent.Action.NEXT_PAGE));
                break;
            case HOME_PRE:
                post(new ActionEvent(ActionEvent.Action.PRE_PAGE));
                break;
            case OPEN_CONSOLE:
                showConsoleWin();
                break;
            case VOLUME_UP:
                ConsoleManager.getInstance().volumeUp();
                break;
            case VOLUME_DOWN:
                ConsoleManager.getInstance().volumeDown();
                break;
            case VOLUME_MUTE_OR_RESUME:
                ConsoleManager.getInstance().muteOrResume();
                break;
            case CHANGE_BUILTIN_APP:
                post(new ActionEvent(ActionEvent.Action.CHANGE_DOCK_APP));
                break;
            case GOHOME1:
                post(new ActionEvent(ActionEvent.Action.GOHOME1));
                break;
            case GOHOME2:
                post(new ActionEvent(ActionEvent.Action.GOHOME2));
                break;
            case OPEN_APP1:
                // Each app slot reads the app to open from its own settings key.
                AppIconLoader.getInstance().openApp(SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP1"));
                break;
            case OPEN_APP2:
                AppIconLoader.getInstance().openApp(SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP2"));
                break;
            case OPEN_APP3:
                AppIconLoader.getInstance().openApp(SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP3"));
                break;
            case OPEN_APP4:
                AppIconLoader.getInstance().openApp(SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP4"));
                break;
            case CONSOLE_NEXT:
                post(new ConsoleWin.ConsoleEvent(ConsoleWin.ConsoleAction.NEXT));
                break;
            case CONSOLE_PRE:
                post(new ConsoleWin.ConsoleEvent(ConsoleWin.ConsoleAction.PRE));
                break;
            case CONSOLE_OK:
                post(new ConsoleWin.ConsoleEvent(ConsoleWin.ConsoleAction.OK));
                break;
            case CONSOLE_CLOSE:
                post(new ConsoleWin.ConsoleEvent(ConsoleWin.ConsoleAction.CLOSE));
                break;
            case DRIVING_CHANGE_MODE:
                post(new DrivingModeRequest());
                break;
            case CALL_ANSWER:
                ConsoleManager.getInstance().answerCall();
                break;
            case CALL_HANGUP:
                ConsoleManager.getInstance().hangupCall();
                break;
        }
        return true;
    }

    /**
     * Turns the DRIVING scene on or off; it stays on until this method or a Placeholder event
     * clears it.
     */
    public void setDriving(boolean flag) {
        this.drivingActive = flag;
    }
}
