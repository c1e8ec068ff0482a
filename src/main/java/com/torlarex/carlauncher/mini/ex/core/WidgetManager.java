/*
 * Process-wide singleton that owns the launcher's AppWidgetHost and builds widget views from saved
 * widget ids. init must run first: it stores the context and creates and starts the host. On API
 * 26 and later it also deletes every id bound to the host except those saved under known settings
 * keys. Until init runs, createWidgetView and getHost see null fields.
 */
package com.torlarex.carlauncher.mini.ex.core;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Build;

import com.torlarex.carlauncher.mini.app.SignatureChecker;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;

public class WidgetManager extends ContextEx {


    /**
     * The holder class delays building the instance until the first call, and class loading makes
     * sure it is built only once.
     */
    public static WidgetManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AppWidgetHostView createWidgetView(final int widgetId) {
        Logger.log(this, "getWidgetById:" + widgetId);
        // If the id has no bound provider this is null, and the next line throws.
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);
        Logger.log(this, "getWidgetById:" + info);
        // Zeroes the periodic update interval on this info object before the view is built from
        // it.
        info.updatePeriodMillis = 0;
        return host.createView(getContext(), widgetId, info);
    }

    private AppWidgetHost host;

    private AppWidgetManager appWidgetManager;

    public AppWidgetHost getHost() {
        return host;
    }

    private WidgetManager() {

    }

    public void init(final Context context) { // 验证签名
        SignatureChecker.verifySignature();
        long startTime = System.currentTimeMillis();
        setContext(context);
        // 512 is the host id; getAppWidgetIds below lists the widget ids allocated under it.
        host = new AppWidgetHost(context, 512);
        appWidgetManager = AppWidgetManager.getInstance(context);
        host.startListening();
        try {
            // AppWidgetHost.getAppWidgetIds exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= 26) {
                int[] appWidgetIds = host.getAppWidgetIds();
                for (int appWidgetId : appWidgetIds) { // 去掉多余的桌面
                    // Each unset key falls back to -1, which matches no allocated id, so only
                    // saved ids survive; the settings are read again for every id.
                    if (appWidgetId == SettingsUtils.getInt2("APP_WIDGET_AMAP_PLUGIN", -1)
                            || appWidgetId == SettingsUtils.getInt2("SDATA_KUGOU_ZHUOMIANCHAJIAN", -1)
                            || appWidgetId == SettingsUtils.getInt2("SDATA_WY_ZHUOMIANCHAJIAN", -1)
                            || appWidgetId == SettingsUtils.getInt2("SDATA_KUGOUM_ZHUOMIANCHAJIAN", -1)
                            || appWidgetId == SettingsUtils.getInt2("SDATA_VIPER_ZHUOMIANCHAJIAN", -1)
                            || appWidgetId == SettingsUtils.getInt2("SDATA_LITEM_WIDGET1_ID", -1)
                            || appWidgetId == SettingsUtils.getInt2("SDATA_LITEM_WIDGET2_ID", -1)) {
                        continue;
                    }
                    host.deleteAppWidgetId(appWidgetId);
                }
            }
        } catch (Exception ignored) {
        }

        Logger.log(this, "init time:" + (System.currentTimeMillis() - startTime));
    }


    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static WidgetManager INSTANCE = new WidgetManager();
    }
}
