/*
 * Fronts whichever radio player the saved FmType selects. init stores the context and schedules
 * initController, which on a background executor releases any previous player, creates the new one
 * and registers the hub as its ControllerListener. Player callbacks update the cached info,
 * play-state and logo objects and post them. The playing flag from onPlayingChanged decides what
 * resume and toggle do. next, pre, resume and the play branch of toggle pause MusicController
 * before driving the radio, then store 2 under SDATA_LAST_ACTIVITY_TYPE.
 */
package com.torlarex.carlauncher.mini.ex.fm;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppSignatureGuard;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.radio.control.DuduFm2Radio;
import com.torlarex.carlauncher.mini.ex.radio.control.InCallRadio;
import com.torlarex.carlauncher.mini.ex.radio.control.XiaoyuFmSource;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioEvent;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioInfo;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioName;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioPlayState;
import com.torlarex.carlauncher.mini.ex.radio.info.RadioStatus;
import com.torlarex.carlauncher.mini.ex.music.MusicController;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that owns the one active radio player and caches the last info, playing and logo
 * states for late subscribers.
 */
public class ControllerHub extends ContextEx implements ControllerListener {
    /**
     * Zero-length array used only as the monitor in initController, so two queued runs cannot
     * release and replace current at the same time. The other methods read current without it.
     */
    private final byte[] lock = new byte[0];
    private RadioPlayer current;
    private RadioInfo lastInfo;
    private RadioPlayState lastPlayState;
    private RadioName lastLogo;
    private boolean playing = false;

    private ControllerHub() {
    }

    public static ControllerHub getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns only states already reported at least once, in info, playing, logo order. The list
     * is empty before any callback. The listener is invoked on the calling thread.
     */
    public void requestLast(ItemsListener listener) {
        Logger.log(this, "requestLast");
        List<Object> list = new ArrayList<>();
        if (lastInfo != null) {
            list.add(lastInfo);
        }
        if (lastPlayState != null) {
            list.add(lastPlayState);
        }
        if (lastLogo != null) {
            list.add(lastLogo);
        }
        // The listed objects are the same instances the callbacks later mutate and re-post.
        listener.onItemsLoaded(list);
    }

    /**
     * current stays null until the executor task in initController has run. Right after init,
     * these getters return null and the control methods do nothing.
     */
    public String getCurrentPackageName() {
        if (current != null) {
            return current.getPackageName();
        }
        return null;
    }

    public RadioPlayer getCurrent() {
        return current;
    }

    public String getCurrentDisplayName() {
        if (current != null) {
            return current.getDisplayName();
        }
        return null;
    }

    public void next() {
        Logger.log(this, "next");
        if (current != null) {
            MusicController.getInstance().pause();
            current.next();
            SettingsUtils.putInt2("SDATA_LAST_ACTIVITY_TYPE", 2);
        }
    }

    public void resume() {
        // playing is the player's own reported state, so resume does nothing while it already
        // reports playing.
        if (current != null && !playing) {
            MusicController.getInstance().pause();
            current.play();
            SettingsUtils.putInt2("SDATA_LAST_ACTIVITY_TYPE", 2);
        }
    }

    public void toggle() {
        if (current != null) {
            // Acts as play/pause using the last value from onPlayingChanged.
            if (playing) {
                // The pause branch neither pauses MusicController nor writes
                // SDATA_LAST_ACTIVITY_TYPE.
                current.pause();
            }else {
                MusicController.getInstance().pause();
                current.play();
                SettingsUtils.putInt2("SDATA_LAST_ACTIVITY_TYPE", 2);
            }
        }
    }

    public void pre() {
        Logger.log(this, "pre");
        if (current != null) {
            MusicController.getInstance().pause();
            current.previous();
            SettingsUtils.putInt2("SDATA_LAST_ACTIVITY_TYPE", 2);
        }
    }

    public void initController() {
        AppExecutor.getInstance().execute(() -> {
            synchronized (lock) {
                if (current != null) {
                    // The old player is released before being replaced, so re-running with another
                    // saved type does not leave two players reporting to the hub.
                    current.release();
                }
                // With nothing saved, loadSaved returns DD_FM2, which takes the default branch and
                // builds DuduFm2Radio. CACC_FM gives InCallRadio and DD_FM gives XiaoyuFmSource.
                FmType last = FmType.loadSaved();
                switch (last) {
                    case CACC_FM:
                        current = new InCallRadio();
                        break;
                    case DD_FM:
                        current = new XiaoyuFmSource();
                        break;
                    default:
                        current = new DuduFm2Radio();
                        break;
                }
                // The hub passes itself as listener, so the player's callbacks land in
                // onInfoChanged, onPlayingChanged and onLogoChanged.
                current.init(getContext(), this);
                Logger.log(ControllerHub.class, "protocl:" + current);
                // Fresh RadioStatus and RadioEvent objects are posted after every player switch.
                post(new RadioStatus());
                post(new RadioEvent());
            }
        });
    }

    public void pause() {
        if (current != null) {
            current.pause();
        }
    }

    @Override
    public void onInfoChanged(String title, String radioName) {
        // One RadioInfo is created lazily, then mutated and re-posted on every change, so each
        // post carries the same instance.
        if (lastInfo == null) {
            lastInfo = new RadioInfo();
        }
        lastInfo.setTitle(title);
        lastInfo.setName(radioName);
        post(lastInfo);
    }

    public void init(Context context) {
        AppSignatureGuard.verifyAppSignature();
        // The logged time covers only scheduling, since initController returns before its executor
        // task runs.
        long time = System.currentTimeMillis();
        // The context must be set before initController, because its task calls getContext().
        setContext(context);
        initController();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Stored first so that resume and toggle act on the newly reported state.
        this.playing = playing;
        if (lastPlayState == null) {
            lastPlayState = new RadioPlayState();
        }
        lastPlayState.setPlaying(playing);
        post(lastPlayState);
    }

    @Override
    public void onLogoChanged(String logo) {
        if (lastLogo == null) {
            lastLogo = new RadioName();
        }
        lastLogo.setName(logo);
        post(lastLogo);
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads Holder, and class
     * initialisation makes that creation happen once.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static ControllerHub INSTANCE = new ControllerHub();
    }
}
