/*
 * On any broadcast it gets, it returns to the launcher and posts a device-boot LayoutConfig event,
 * at most once per process.
 */
package com.torlarex.carlauncher.mini.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.mini.common.util.HomeUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;

import org.greenrobot.eventbus.EventBus;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Static, so it holds across receiver instances; it is set before scheduling, so a repeat
     * broadcast within the delay is ignored.
     */
    private static boolean bootHandled;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The setting defaults to true when absent.
        if (!bootHandled && SettingsUtils.getBoolean2("SDATA_LAUNCHER_AUTO_OPEN", true)) {
            Logger.log(this, "bootSuccess:" + intent.getAction());
            bootHandled = true;
            // Runs one second later on the shared executor.
            AppExecutor.getInstance().schedule(() -> {
                HomeUtils.returnToLauncher(context);
                EventBus.getDefault().post(new LayoutConfig(PlanTrigger.DEVICE_BOOT));
            }, 1000L);
        }
    }
}
