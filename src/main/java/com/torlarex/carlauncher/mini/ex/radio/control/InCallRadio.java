/*
 * Controls the com.incall.apps.radio app purely through broadcasts. Each control method sends a
 * package-targeted action intent, and a receiver registered in init turns the app's update
 * broadcast into title, station name and play-state calls on the ControllerListener. Nothing is
 * bound, so commands are fire-and-forget and state changes only when the radio app broadcasts.
 * release unregisters the receiver, so it must follow init.
 */
package com.torlarex.carlauncher.mini.ex.radio.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.fm.ControllerListener;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.fm.RadioPlayer;
import com.torlarex.carlauncher.mini.service.module.ModuleManager;

public class InCallRadio extends RadioPlayer {
    /**
     * Holds the isPlay value from the latest update broadcast.
     */
    private boolean playing;

    @Override
    public void next() {
        sendRadioAction("com.incall.apps.radio.action.next");

    }

    @Override
    public void play() {
        sendRadioAction("com.incall.apps.radio.action.play");

    }

    @Override
    public void previous() {
        sendRadioAction("com.incall.apps.radio.action.pre");

    }

    @Override
    public void pause() {
        sendRadioAction("com.incall.apps.radio.action.pause");
    }

    @Override
    public void release() {
        // Android throws IllegalArgumentException here if init never registered the receiver.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void init(Context context, ControllerListener listener) {
        super.init(context, listener);
        ModuleManager.check();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.incall.apps.radio.action.update");
        // Registered on the context stored by super.init, which is the same one release
        // unregisters from.
        this.context.registerReceiver(receiver, filter);

        MobclickAgent.onEvent(context, "protocl_fm", FmType.CACC_FM.getKey());
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras arrive as null strings and false for isPlay. A debug toast is shown
            // on every update and also on failure.
            if ("com.incall.apps.radio.action.update".equals(intent.getAction())) {
                try {
                    MessageHelper.getInstance().showToast("CCFM REFRESH");
                    String title = intent.getStringExtra("title");
                    String radioName = intent.getStringExtra("radio_name");
                    listener.onInfoChanged(title, radioName);
                    playing = intent.getBooleanExtra("isPlay", false);
                    listener.onPlayingChanged(playing);
                } catch (Exception e) {
                    MessageHelper.getInstance().showToast("CCFM ERROR");
                    e.printStackTrace();
                }

            }
        }
    };

    private void sendRadioAction(String action) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to receivers in the radio app.
        intent.setPackage("com.incall.apps.radio");
        context.sendBroadcast(intent);
    }


    @Override
    public String getPackageName() {
        return "com.incall.apps.radio";
    }

    @Override
    public String getDisplayName() {
        return "IN CALL音乐";
    }
}
