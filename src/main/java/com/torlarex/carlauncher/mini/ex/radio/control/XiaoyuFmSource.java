package com.torlarex.carlauncher.mini.ex.radio.control;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.ex.fm.ControllerListener;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.fm.RadioPlayer;

/**
 * Controls the com.torlarex.dudu.fm app (FmType.DD_FM) with media key presses addressed to it. The
 * app reports nothing back, so the play state shown is the one last requested.
 */
public class XiaoyuFmSource extends RadioPlayer {

    @Override
    public void init(Context context, ControllerListener listener) {
        super.init(context, listener);
        MobclickAgent.onEvent(context, "protocl_fm", FmType.DD_FM.getKey());
    }

    @Override
    public void play() {
        listener.onPlayingChanged(true);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void pause() {
        listener.onPlayingChanged(false);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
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
    public void release() {
    }

    /**
     * A down event then an up event, each an ordered broadcast limited to the FM package.
     */
    private void sendMediaKey(int keyCode) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.setPackage(getPackageName());
            intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, action, keyCode, 0));
            context.sendOrderedBroadcast(intent, null);
        }
    }

    @Override
    public String getPackageName() {
        return "com.torlarex.dudu.fm";
    }

    @Override
    public String getDisplayName() {
        return "嘟嘟FM";
    }
}
