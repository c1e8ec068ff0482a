/*
 * Asks a separate widget package to kill an app. It first tries to start that package's service,
 * then sends an explicit broadcast to its receiver carrying the target package name.
 */
package com.torlarex.carlauncher.mini.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AppKiller {

    public static void killApp(Context context, String packageName) {
        startWidgetService(context);
        Intent intent = new Intent("com.torlarex.carlauncher.widget.CMD_KILL_APP");
        intent.setClassName("com.torlarex.carlauncher.widget", "com.torlarex.carlauncher.widget.WidgetCmdReceiver");
        intent.putExtra("PARAM_KILL_APP_CLAZZ", packageName);
        context.sendBroadcast(intent);
    }

    private static void startWidgetService(Context context) {
        // Start failures are swallowed so the kill broadcast is still sent.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.torlarex.carlauncher.widget", "com.torlarex.carlauncher.widget.MainService"));
            context.startService(intent);
        } catch (Exception ignored) {
        }
    }

}
