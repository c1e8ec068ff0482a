/*
 * Console driver that talks to the head unit through broadcasts. The constructor registers four
 * receivers whose actions turn into calls on the inherited callbacks field, and onDestroy
 * unregisters all four, so each instance is destroyed once, after construction. Call and mute
 * commands go out as broadcasts, while volume keys step the system audio stream directly, one unit
 * at a time.
 */
package com.torlarex.carlauncher.mini.ex.console.type.zx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.voice.txz.VoiceIntents;
import com.torlarex.carlauncher.mini.ex.base.console.BaseConsole;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleCallbacks;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleType;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;

public class ZxConsole extends BaseConsole {

    /**
     * Maps the lamplet_state extra to a boolean: exactly 1 means on, while 0, a missing extra
     * (read as 0) or any other value such as 2 means off.
     */
    private BroadcastReceiver lampletReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("xy.xygala.lamplet".equals(intent.getAction())) {
                int lampletState = intent.getIntExtra("lamplet_state", 0);
                if (lampletState == 1) {
                    ZxConsole.this.callbacks.setLampletOn(true);
                } else {
                    ZxConsole.this.callbacks.setLampletOn(false);
                }
            }
        }
    };

    /**
     * Turns the two ACC actions into callback calls and mirrors the state in accActive; any other
     * action is ignored.
     */
    private BroadcastReceiver accReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("xy.android.acc.on".equals(intent.getAction())) {
                ZxConsole.this.callbacks.setAccActive(true);
                ZxConsole.this.accActive = true;
                Logger.log(ZxConsole.this, "accState true");
            } else if ("xy.android.acc.off".equals(intent.getAction())) {
                ZxConsole.this.callbacks.setAccActive(false);
                ZxConsole.this.accActive = false;
                Logger.log(ZxConsole.this, "accState false");
            }
        }
    };

    /**
     * Only shows a toast for incoming or outgoing call screens; it does not touch the callbacks.
     */
    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                if ("xy.xbtheadset.incallscreen".equals(intent.getAction())) {
                    MessageHelper.getInstance().showToast("电话拨入");
                } else if ("xy.xbtheadset.outcallscreen".equals(intent.getAction())) {
                    MessageHelper.getInstance().showToast("电话拨出");
                }
        }
    };

    /**
     * Reports screen lock and unlock to the callbacks and logs each change; no field here keeps
     * the lock state.
     */
    private BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("xy.android.lock.screen".equals(intent.getAction())) {
                ZxConsole.this.callbacks.setLocked(true);
                Logger.log(ZxConsole.this, "lockState true");
            } else if ("xy.android.unlock.screen".equals(intent.getAction())) {
                ZxConsole.this.callbacks.setLocked(false);
                Logger.log(ZxConsole.this, "lockState false");
            }
        }
    };

    /**
     * Last ACC state set by accReceiver; false until the first ACC broadcast arrives.
     */
    private boolean accActive;

    private AudioManager audioManager;

    public ZxConsole(Context context, ConsoleCallbacks callbacks) {
        super(context, callbacks);
        Logger.log(this, "zx console init");
        // Records an analytics event tagged with the ZX key before any receiver is registered.
        MobclickAgent.onEvent(context, "protocl_console", ConsoleType.ZX.getKey());
        IntentFilter lampletFilter = new IntentFilter();
        lampletFilter.addAction("xy.xygala.lamplet");
        // Each action group gets its own filter and receiver. All four registrations are matched
        // by the unregister calls in onDestroy.
        context.registerReceiver(lampletReceiver, lampletFilter);
        IntentFilter callFilter = new IntentFilter();
        callFilter.addAction("xy.xbtheadset.incallscreen");
        callFilter.addAction("xy.xbtheadset.outcallscreen");
        context.registerReceiver(callReceiver, callFilter);
        IntentFilter accFilter = new IntentFilter();
        accFilter.addAction("xy.android.acc.on");
        accFilter.addAction("xy.android.acc.off");
        context.registerReceiver(accReceiver, accFilter);
        IntentFilter lockFilter = new IntentFilter();
        lockFilter.addAction("xy.android.lock.screen");
        lockFilter.addAction("xy.android.unlock.screen");
        context.registerReceiver(lockReceiver, lockFilter);
        // Looked up once here; volumeUp and volumeDown use it for every step.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void endCall() {
        // Sends the reject intent from VoiceIntents, the same helper answerCall uses to accept.
        context.sendBroadcast(VoiceIntents.rejectIntent());
    }

    @Override
    public void volumeDown() {
        try {
            // The floor is the stream minimum from API 28 (P) on, where getStreamMinVolume exists,
            // and 0 before that. For example, volume 5 with floor 0 becomes 4, and at the floor
            // nothing changes.
            if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) > (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? audioManager.getStreamMinVolume(AudioManager.STREAM_SYSTEM) : 0)) {
                // FLAG_SHOW_UI makes the system show its volume panel for the change.
                this.audioManager.setStreamVolume(
                        AudioManager.STREAM_SYSTEM,
                        audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) - 1,
                        AudioManager.FLAG_SHOW_UI
                );
            }
        } catch (Exception e) {
            // Any exception from the audio service is printed and swallowed, so a volume key press
            // never throws to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Logger.log(this, "zx console destroy");
        // Unregistering a receiver that is not registered makes unregisterReceiver throw
        // IllegalArgumentException, so this must run exactly once per constructed instance.
        context.unregisterReceiver(lampletReceiver);
        context.unregisterReceiver(callReceiver);
        context.unregisterReceiver(accReceiver);
        context.unregisterReceiver(lockReceiver);
    }

    @Override
    public void volumeUp() {
        try {
            // Raises the volume by one only while it is below the stream maximum; for example, 14
            // of 15 becomes 15 and 15 stays 15.
            if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) < audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)) {
                this.audioManager.setStreamVolume(
                        AudioManager.STREAM_SYSTEM,
                        audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + 1,
                        AudioManager.FLAG_SHOW_UI
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMute() {
        // Mute is a one-way broadcast; no callback or local state changes here.
        context.sendBroadcast(new Intent("xy.android.gtpkey.mute"));
    }

    @Override
    public void answerCall() {
        // Answers the call with the accept intent from VoiceIntents, the counterpart of endCall's
        // reject intent.
        context.sendBroadcast(VoiceIntents.acceptIntent());
    }
}
