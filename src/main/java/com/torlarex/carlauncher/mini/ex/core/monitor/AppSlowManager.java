/*
 * Keeps the slow switch in memory and in settings under SDATA_APP_SLOW. init must run first to
 * load the saved value, which defaults to false; setSlow updates the field and writes through so
 * the value survives a restart.
 */
package com.torlarex.carlauncher.mini.ex.core.monitor;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;

/**
 * Holds the "slow" switch of the system settings page (SDATA_APP_SLOW).
 */
public class AppSlowManager extends ContextEx {

    private boolean slow;

    public static AppSlowManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AppSlowManager() {
    }

    public void init(Context context) {
        setContext(context);
        slow = SettingsUtils.getBoolean2("SDATA_APP_SLOW", false);
    }

    public void setSlow(boolean slow) {
        this.slow = slow;
        // Written on every call, even when the value has not changed.
        SettingsUtils.putBoolean2("SDATA_APP_SLOW", slow);
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AppSlowManager INSTANCE = new AppSlowManager();
    }
}
