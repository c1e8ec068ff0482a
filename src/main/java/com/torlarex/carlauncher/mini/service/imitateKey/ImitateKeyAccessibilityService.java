/*
 * Listens on EventBus for as long as the service exists, between onCreate and onDestroy, and
 * answers each ImitateKeyMessage with a system-wide action.
 */
package com.torlarex.carlauncher.mini.service.imitateKey;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Accessibility service used only to perform the global HOME and BACK actions requested by
 * ImitateKeyMessage. Accessibility events themselves are ignored.
 */
public class ImitateKeyAccessibilityService extends AccessibilityService {
    @Override
    public void onCreate() {
        super.onCreate();
        // Messages posted before the system creates the service are not delivered, since
        // registration happens only here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }

    @Override
    public void onInterrupt() {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ImitateKeyMessage event) {
        // Runs on an EventBus background thread. Keys other than HOME and BACK do nothing.
        switch (event.getKey()) {
            case HOME:
                performGlobalAction(GLOBAL_ACTION_HOME);
                break;

            case BACK:
                performGlobalAction(GLOBAL_ACTION_BACK);
                break;
        }
    }
}
