/*
 * Routes volume, mute and call controls to the head-unit console built for the current
 * ConsoleType, or to Android's AudioManager and TelecomManager when there is none. init must run
 * first: it stores the context and the audio service, then reload builds the console on the
 * executor, so the system fallbacks serve requests until that task has run. The lock guards the
 * console reference, so a control call never reaches a console that reload is tearing down.
 * Console reports come back through the ConsoleCallbacks methods and become posted state events.
 */
package com.torlarex.carlauncher.mini.ex.console.type;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.telecom.TelecomManager;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.base.console.BaseConsole;
import com.torlarex.carlauncher.mini.ex.console.type.state.AccState;
import com.torlarex.carlauncher.mini.ex.console.type.state.LampletState;
import com.torlarex.carlauncher.mini.ex.console.type.state.LockState;
import com.torlarex.carlauncher.mini.ex.console.type.zx.ZxConsole;

/**
 * Singleton that owns the console of the selected ConsoleType and turns its reports into state
 * events. SYSTEM (and a type without its own console) uses the Android services directly.
 */
public class ConsoleManager extends ContextEx implements ConsoleCallbacks {
    /**
     * An empty array used only as the monitor shared by reload and every control method.
     */
    private final byte[] lock = new byte[0];
    /**
     * Null before the first reload task runs and for any type other than ZX; a null value selects
     * the Android fallbacks below.
     */
    private BaseConsole console;
    private AudioManager audioManager;
    /**
     * The state objects are reused for the app's lifetime; each report updates one in place, and
     * what its setEnabled returns is what gets posted.
     */
    private final AccState accState = new AccState();
    private final LampletState lampletState = new LampletState();
    private final LockState lockState = new LockState();
    /**
     * Last mute state the console reported; unlike the other reports it is stored without posting
     * an event.
     */
    private boolean muted;

    private ConsoleManager() {
    }

    public static ConsoleManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        long now = System.currentTimeMillis();
        setContext(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // reload only queues work, so the logged init time does not include building the console.
        reload();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - now));
    }

    /**
     * On the executor and under the lock, the old console is destroyed before the new one is built.
     */
    public void reload() {
        AppExecutor.getInstance().execute(() -> {
            synchronized (lock) {
                // The old console is destroyed before the field changes, so its registrations are
                // undone exactly once and no call is routed to it afterwards.
                if (console != null) {
                    console.onDestroy();
                    console = null;
                }
                // Only ZX gets a console object; every other type leaves console null and falls
                // back to the system services.
                if (ConsoleType.getCurrent() == ConsoleType.ZX) {
                    console = new ZxConsole(getContext(), this);
                }
                Logger.log(ConsoleManager.class, "reload:" + ConsoleType.getCurrent());
            }
        });
    }

    public void volumeUp() {
        synchronized (lock) {
            if (console != null) {
                console.volumeUp();
            } else {
                // Without a console the media stream is raised one step, and FLAG_SHOW_UI shows
                // the system volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    public void volumeDown() {
        synchronized (lock) {
            if (console != null) {
                console.volumeDown();
            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    public void muteOrResume() {
        synchronized (lock) {
            if (console != null) {
                console.sendMute();
            } else {
                // ADJUST_TOGGLE_MUTE flips the media stream between muted and unmuted on each
                // call.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void answerCall() {
        synchronized (lock) {
            if (console != null) {
                console.answerCall();
                // Returning inside the block means the TelecomManager path runs outside the lock.
                return;
            }
        }
        // A missing call permission or an absent telecom service ends in an exception that is
        // printed and swallowed, so the caller never sees a failure.
        try {
            ((TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public void hangupCall() {
        synchronized (lock) {
            if (console != null) {
                console.endCall();
                return;
            }
        }
        try {
            ((TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE)).endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the console, so events are posted from whatever thread the console reports on.
     */
    @Override
    public void setAccActive(boolean val) {
        post(accState.setEnabled(val));
    }

    @Override
    public void setLampletOn(boolean val) {
        post(lampletState.setEnabled(val));
    }

    @Override
    public void setMuted(boolean val) {
        muted = val;
    }

    @Override
    public void setLocked(boolean val) {
        post(lockState.setEnabled(val));
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static ConsoleManager instance = new ConsoleManager();
    }
}
