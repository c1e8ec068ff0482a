package com.torlarex.carlauncher.mini.service;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.torlarex.carlauncher.mini.common.util.PrefUtils;
import com.torlarex.carlauncher.mini.ex.manager.debug.DebugLogger;
import com.torlarex.carlauncher.mini.ex.input.key.KeyHandlerManager;
import com.torlarex.carlauncher.mini.ex.input.key.handler.KeyEventHandler;

/**
 * Receives hardware key events through the accessibility framework and offers them to the current
 * key handler before normal dispatch.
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
        if (PrefUtils.getBoolean("DEV_KEY_TEST", false)) {
            DebugLogger.getInstance().showMessage("按键测试:" + event.getKeyCode() + ",请到开发测试关闭");
        }
        // Only a handler that is a KeyEventHandler gets the raw event. Any other handler type, or
        // no handler, falls through to default processing.
        if (KeyHandlerManager.getInstance().getHandler() instanceof KeyEventHandler) {
            KeyEventHandler keyEventHandler = (KeyEventHandler) KeyHandlerManager.getInstance().getHandler();
            // Returning true consumes the key, so default processing never sees it.
            if (keyEventHandler.handleKeyEvent(event)) {
                return true;
            }
        }
        return super.onKeyEvent(event);
    }
}
