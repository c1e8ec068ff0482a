/*
 * Periodically reconnects to a saved wifi network while AccState events leave checking enabled.
 * Status events refresh a cached wifiConnected flag, and AccState events set enabled. Each
 * NetworkEvent adds 3 to failCount, and once the count passes the configured interval the handler
 * reconnects if wifi is still down. The singleton must be initialized so it is registered and the
 * first connectivity check runs.
 */
package com.torlarex.carlauncher.mini.ex.wifi;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.AppConfig;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.NetworkUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.WifiCheckConfig;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.console.type.state.AccState;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.event.Status;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiChecker extends ContextEx {

    /**
     * Lazy holder that creates the single instance on the first getInstance call.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static WifiChecker INSTANCE = new WifiChecker();
    }

    public static WifiChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private WifiChecker() {

    }

    public void init(Context context) {
        ThemeManager.init();
        long start = System.currentTimeMillis();
        setContext(context);
        EventBus.getDefault().register(this);
        // The initial connectivity check runs on the executor so init does not block; until it
        // finishes, wifiConnected reads false.
        AppExecutor.getInstance().execute(() -> wifiConnected = NetworkUtils.isWifiConnected(getContext()));
        Logger.log(this, "init bleCheckTime:" + (System.currentTimeMillis() - start));
    }

    /**
     * Starts true, so checks run before any AccState event arrives.
     */
    private boolean enabled = true;

    private boolean wifiConnected = false;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Status event) {
        wifiConnected = NetworkUtils.isWifiConnected(getContext());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AccState event) {
        this.enabled = event.getEnabled();
    }

    private int failCount = 0;

    // Each tick adds 3 seconds; once the configured interval passes, reconnect to the saved wifi if offline
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event_) {
        if (!enabled) {
            // Disabling also resets the count, so after re-enabling a full interval must pass
            // before a reconnect.
            failCount = 0;
            return;
        }
        if (SettingsUtils.getBoolean2("SDATA_WIFI_TIME_CHECK_OPEN", false)) {
            failCount += 3;
            // With the default of 60, the 21st tick (63) is the first to exceed it, and the count
            // then resets.
            if (failCount > SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_JIANGE", 60)) {
                failCount = 0;
                // Only a false cache is re-queried; a stale true skips reconnecting until a Status
                // event refreshes it.
                if (!wifiConnected) {
                    wifiConnected = NetworkUtils.isWifiConnected(getContext());
                }
                if (!wifiConnected) {
                    String ssid = SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_SSID");
                    String psw = SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_PASSWORD");
                    WifiCheckConfig.WifiCheckType enc = WifiCheckConfig.WifiCheckType.fromId(SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_TYPE", AppConfig.wifiCipher.getId()));
                    // Nothing happens unless the SSID and password are non-empty and the stored
                    // cipher type is valid; the default type comes from AppConfig.
                    if (ObjectUtils.isNotEmpty(ssid) && ObjectUtils.isNotEmpty(psw) && enc != WifiCheckConfig.WifiCheckType.WIFICIPHER_INVALID) {
                        // The saved network goes through WifiCheckConfig.remove before connect is
                        // called with the stored credentials.
                        WifiCheckConfig.remove(getContext());
                        WifiCheckConfig.connect(getContext(), ssid, psw, enc);
                        MessageHelper.getInstance().showToast("wifi强制连接");
                    }
                }
            }
        }
    }
}
