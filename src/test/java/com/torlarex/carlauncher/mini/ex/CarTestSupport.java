package com.torlarex.carlauncher.mini.ex;

import android.content.Intent;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleManager;
import com.torlarex.carlauncher.mini.ex.fm.ControllerHub;
import com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventPlayState;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.protocol.state.ModeState;
import com.torlarex.carlauncher.mini.ex.protocol2.McuKeyProtocol;
import com.torlarex.carlauncher.mini.service.ServiceTestSupport;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty;
import com.torlarex.carlauncher.mini.ex.navigation.NavType;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Car-job tests run on the started application (init2 has built the managers). Records the bus
 * events and waits for work the managers hand to the executor (ServiceTestSupport).
 */
public abstract class CarTestSupport extends ServiceTestSupport {

    /**
     * The receivers of the managers' controllers went with the previous test's application; those
     * controllers are dropped so that the managers build new ones here (and later tests meet none of
     * this test's).
     */
    @Before
    public void dropControllers() {
        ReflectionHelpers.setField(MusicController.getInstance(), "plugin", null);
        ReflectionHelpers.setField(NavigationManager.getInstance(), "protocol", null);
        ReflectionHelpers.setField(ControllerHub.getInstance(), "current", null);
        ReflectionHelpers.setField(ProtocolManager.getInstance(), "currentProtocol", null);
        ReflectionHelpers.setField(ConsoleManager.getInstance(), "console", null);
    }

    /** Later tests meet none of this test's controllers, but a navigation controller of their own. */
    @After
    public void rebuildControllers() {
        dropControllers();
        NavigationManager.getInstance().refreshProtocol();
        await(() -> NavigationManager.getInstance().getProtocol());
    }

    protected <T> T find(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    protected Intent sentBroadcast(String action) {
        return await(() -> {
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(intent.getAction())) {
                    return intent;
                }
            }
            return null;
        });
    }

    static final String SYSTEM_MUSIC = "com.incall.apps.music";

    /**
     * Selects the built-in music app, as the settings page does, and waits for its plugin.
     */
    void useSystemMusic() {
        MusicAppType.saveToSettings(MusicAppType.ZXMUSIC);
        MusicController.getInstance().init(app);
        lastEvent(PMusicEventPlayState.class);
    }

    /**
     * Selects the MCU key protocol and waits for it; the managers are started on this test's
     * application (the dispatcher is registered again by ProtocolManager.init).
     */
    void useMcuKeysAndSystemMusic() {
        useSystemMusic();
        FangkongType.saveSelected(FangkongType.CA_1);
        if (EventBus.getDefault().isRegistered(ActionDispatcher.getInstance())) {
            EventBus.getDefault().unregister(ActionDispatcher.getInstance());
        }
        ProtocolManager.getInstance().init(app);
        await(() -> find(ModeState.class) != null && ProtocolManager.getInstance().getProtocol() instanceof McuKeyProtocol);
        // the protocol is set before the key mappings are reloaded, both under the manager's lock:
        // taking it waits for the reload
        synchronized (ReflectionHelpers.getField(ProtocolManager.getInstance(), "lock")) {
            Logger.log(this, "key mappings reloaded");
        }
    }

    /**
     * AMap as the navigation app, and one guidance broadcast of it: in 500 m from Main St left into
     * Harbour Rd, 2340 m and 600 s to go, at 42 km/h.
     */
    protected void sendAmapGuidance() {
        sendAmapGuidance(2340);
    }

    /** The same guidance broadcast with routeRemainDis metres to go. */
    protected void sendAmapGuidance(int routeRemainDis) {
        NavType.saveToSettings(NavType.AMAP_CAR);
        NavigationManager.getInstance().init(app);
        lastEvent(PNavEventEmpty.class);
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_SEND")
                .putExtra("KEY_TYPE", 10001).putExtra("ICON", 2).putExtra("SEG_REMAIN_DIS", 500)
                .putExtra("NEXT_ROAD_NAME", "Harbour Rd").putExtra("CUR_ROAD_NAME", "Main St")
                .putExtra("ROUTE_REMAIN_DIS", routeRemainDis).putExtra("ROUTE_REMAIN_TIME", 600).putExtra("CUR_SPEED", 42));
    }

    static Intent mcuKey(String key) {
        return new Intent("com.okl.android.MCU_KEY_IND_ACTION").putExtra("key_value", key).putExtra("key_state", "PRESS_DOWN");
    }
}
