package com.torlarex.carlauncher.mini.service;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.protocol.BaseProtocol;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;

/**
 * Receives hardware key events through the accessibility framework and offers them to the current
 * steering-wheel key protocol before normal dispatch.
 */
public class KeyAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // When the developer key-test switch is on, every key code is echoed on screen, including
        // keys the handler then consumes.
        if (SettingsUtils.getBoolean2("DEV_KEY_TEST", false)) {
            MessageHelper.getInstance().showToast("按键测试:" + event.getKeyCode() + ",请到开发测试关闭");
        }
        // The current protocol gets the raw event. No protocol yet falls through to default
        // processing.
        if (ProtocolManager.getInstance().getProtocol() instanceof BaseProtocol) {
            BaseProtocol keyEventHandler = ProtocolManager.getInstance().getProtocol();
            // Returning true consumes the key, so default processing never sees it.
            if (keyEventHandler.onKeyEvent(event.getKeyCode(), event)) {
                return true;
            }
        }
        return super.onKeyEvent(event);
    }
}
