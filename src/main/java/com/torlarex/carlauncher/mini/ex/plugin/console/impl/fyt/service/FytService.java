/*
 * Turns start intents with one of two actions into EventBus messages. Playback details go out as a
 * FytMusicMessage, and the two btav strings go out as a BtavMessage. A null intent, another action
 * or missing extras posts nothing.
 */
package com.torlarex.carlauncher.mini.ex.plugin.console.impl.fyt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.module.console.impl.fyt.event.BtavMessage;
import com.torlarex.carlauncher.mini.ex.module.console.impl.fyt.event.FytMusicMessage;

import org.greenrobot.eventbus.EventBus;

public class FytService extends Service {

    /**
     * Binding is not supported; the service only handles start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent && ObjectUtils.equal(intent.getAction(), "com.fyt.launcher.music")) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Missing numeric extras default to 0, and a missing play_state defaults to false.
                long totalTime = bundle.getLong("play_total", 0);
                long currentPosition = bundle.getLong("play_cur", 0);
                String songName = bundle.getString("title");
                String artistName = bundle.getString("play_artist");
                String albumName = bundle.getString("play_path");
                boolean isPlaying = bundle.getBoolean("play_state");
                EventBus.getDefault().post(new FytMusicMessage(totalTime, currentPosition, songName, artistName, albumName, isPlaying));
            }
        } else if (null != intent && ObjectUtils.equal(intent.getAction(), "com.syu.widget.BtavService")) {
            Bundle bundle = intent.getExtras();
            ObjectUtils.isNotEmpty(bundle);
            if (null != bundle) {
                String btav = bundle.getString("btav");
                String btav_art = bundle.getString("btav_art");
                // The literal "*bug*" value is treated as no value and passed on as null.
                if ("*bug*".equals(btav)) {
                    btav = null;
                }
                if ("*bug*".equals(btav_art)) {
                    btav_art = null;
                }
                EventBus.getDefault().post(new BtavMessage(btav_art, btav));
            }
        }
        // Keeps the base class's restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }
}
