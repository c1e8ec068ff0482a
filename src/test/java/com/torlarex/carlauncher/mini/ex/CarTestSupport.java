package com.torlarex.carlauncher.mini.ex;

import android.app.Application;
import android.content.Intent;

import com.torlarex.carlauncher.mini.ex.console.type.state.AccState;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.protocol2.McuKeyProtocol;
import com.torlarex.carlauncher.mini.ex.console.type.state.LockState;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicNameEvent;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicTitleEvent;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioPlayState;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventPlayState;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioStatus;
import com.torlarex.carlauncher.mini.ex.protocol.state.ModeState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car-job tests run on the started application (init2 has built the managers). Records the car
 * events from the bus and waits for work the managers hand to the executor.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CarTestSupport {
    protected Application app;
    protected final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void register() {
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(AccState e) {
        events.add(e);
    }

    @Subscribe
    public void on(LockState e) {
        events.add(e);
    }

    @Subscribe
    public void on(PNavEventRoadInfo e) {
        events.add(e);
    }

    @Subscribe
    public void on(PNavEventFlagInfo e) {
        events.add(e);
    }

    @Subscribe
    public void on(PMusicRefreshInfo e) {
        events.add(e);
    }

    @Subscribe
    public void on(PMusicEventFlags e) {
        events.add(e);
    }

    @Subscribe
    public void on(PMusicNameEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(PMusicTitleEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(RadioInfo e) {
        events.add(e);
    }

    @Subscribe
    public void on(RadioPlayState e) {
        events.add(e);
    }

    @Subscribe
    public void on(SpeedRequest e) {
        events.add(e);
    }

    @Subscribe
    public void on(PMusicEventPlayState e) {
        events.add(e);
    }

    @Subscribe
    public void on(PNavEventEmpty e) {
        events.add(e);
    }

    @Subscribe
    public void on(RadioStatus e) {
        events.add(e);
    }

    @Subscribe
    public void on(ModeState e) {
        events.add(e);
    }

    protected <T> T await(Supplier<T> value) {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
        return null;
    }

    protected <T> T find(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    protected <T> T lastEvent(Class<T> type) {
        return await(() -> find(type));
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
    }

    static Intent mcuKey(String key) {
        return new Intent("com.okl.android.MCU_KEY_IND_ACTION").putExtra("key_value", key).putExtra("key_state", "PRESS_DOWN");
    }
}
