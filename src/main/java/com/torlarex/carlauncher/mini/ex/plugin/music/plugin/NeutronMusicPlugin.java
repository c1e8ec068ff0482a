/*
 * Mirrors an external music player's state and drives it through media-button broadcasts. init
 * subscribes to the event bus and registers a receiver for the generic metachanged and
 * playstatechanged actions. Each broadcast stores playing, position and duration and pushes track,
 * artist, state and cover to the host. Between broadcasts, each SpeedEvent advances the stored
 * position so the progress display keeps moving. Transport methods send a down and an up key event
 * to the player's package, and destroy undoes both registrations.
 */
package com.torlarex.carlauncher.mini.ex.plugin.music.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.event.SpeedEvent;
import com.torlarex.carlauncher.mini.ex.music.CoverLoader;
import com.torlarex.carlauncher.mini.ex.music.BasePlugin;
import com.torlarex.carlauncher.mini.ex.music.PluginConfig;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class NeutronMusicPlugin extends BasePlugin {

    private boolean playing = false;
    /**
     * Both values come from broadcast extras and are then advanced locally; a duration of 0 stops
     * onEvent from advancing position.
     */
    private long duration = 0, position = 0;

    private BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is matched by substring, so any action containing either word passes; a
            // null or empty action is skipped.
            if (ObjectUtils.isNotEmpty(intent.getAction()) && (intent.getAction().contains("playstatechanged") || intent.getAction().contains("metachanged"))) {
                String track = intent.getStringExtra("track");
                String artist = intent.getStringExtra("artist");

                // Missing extras fall back to false and 0, and each broadcast replaces the locally
                // advanced position with the reported one.
                playing = intent.getBooleanExtra("playing", false);
                position = intent.getLongExtra("position", 0L);
                duration = intent.getLongExtra("duration", 0L);
                host.refreshInfo(track, artist, false);
                host.refreshState(playing, duration > 0);
                // The cover is looked up again on every matching broadcast, including pure
                // play-state changes.
                CoverLoader.loadCover(track, artist, context, host);
            }
        }
    };

    @Override
    public String getName() {
        return "Neutron";
    }

    // Advances the estimated play position by one second per tick while playing.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SpeedEvent event) {
        if (duration > 0 && playing) {
            long diff = 1000;
            // Updates stop once position reaches duration, but the last step can pass it: 4500 of
            // 5000 becomes 5500.
            if (position < duration) {
                position += diff;
                host.refreshProgress((int) position, (int) duration);
            }
        }
    }

    @Override
    public String getPackageName() {
        return "com.neutroncode.mp";
    }

    @Override
    public void init(Context context, PluginConfig config) {
        super.init(context, config);
        EventBus.getDefault().register(this);
        IntentFilter iF = new IntentFilter();
        iF.addAction("com.android.music.metachanged");
        iF.addAction("com.android.music.playstatechanged");
        context.registerReceiver(playbackReceiver, iF);
        MobclickAgent.onEvent(context, "protocl_music", MusicAppType.NEURTONMUSIC.getKey());
    }

    @Override
    public void next() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void previous() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    @Override
    public void play() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void pause() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    private void sendMediaKey(int keyCode) {
        // A press is a down event followed by an up event, each sent in its own ordered broadcast
        // limited to the player's package, with no required permission.
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        downIntent.setPackage("com.neutroncode.mp");
        downIntent.putExtra(
                Intent.EXTRA_KEY_EVENT,
                new KeyEvent(System.currentTimeMillis(),
                        System.currentTimeMillis() + 1, KeyEvent.ACTION_DOWN, keyCode, 0));
        context.sendOrderedBroadcast(downIntent, null);
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        upIntent.setPackage("com.neutroncode.mp");
        upIntent.putExtra(
                Intent.EXTRA_KEY_EVENT,
                new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1,
                        KeyEvent.ACTION_UP, keyCode, 0));
        context.sendOrderedBroadcast(upIntent, null);
    }

    @Override
    public void destroy() {
        // This must follow init, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        EventBus.getDefault().unregister(this);
        context.unregisterReceiver(playbackReceiver);
    }
}
