/*
 * Keeps a floating navigation panel whose visibility follows the navigation flag and the
 * SDATA_USE_NAVI_POP setting, and whose frame hosts the widget stored under
 * APP_WIDGET_AMAP_PLUGIN. The widget is built in attach and rebuilt when an AppChoice for AMAP
 * arrives. Road updates reach a separate inner subscriber registered in attach, which reads them
 * on a background thread and posts only the icon change to the main thread. A tap launches the
 * package named by NavigationManager's status.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetHostView;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.core.WidgetManager;
import com.torlarex.carlauncher.mini.ex.event.ObdEvent;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice;
import com.torlarex.carlauncher.mini.view.base.FloatingWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating navigation window: while navigating (and with SDATA_USE_NAVI_POP on) it shows the next
 * turn icon and the chosen navigation app widget (APP_WIDGET_AMAP_PLUGIN). A tap opens the
 * navigation app.
 */
public class NaviWin extends FloatingWindow {

    @BindView(R.id.iv_info)
    ImageView iv_info;
    @BindView(R.id.fl_plugin)
    FrameLayout fl_plugin;

    /**
     * A separate object so its background-thread handler is registered on its own in attach, apart
     * from the window's main-thread handlers.
     */
    private final RoadInfoSubscriber roadInfoSubscriber = new RoadInfoSubscriber();

    @SuppressLint("StaticFieldLeak")
    private static final NaviWin instance = new NaviWin();

    public static NaviWin getInstance() {
        return instance;
    }

    private NaviWin() {
    }

    @Override
    public void attach(CarLauncherApplication context) {
        super.attach(context);
        loadPlugin();
        // The road subscriber is registered after the views are bound, since its handler writes to
        // iv_info.
        EventBus.getDefault().register(roadInfoSubscriber);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navi_win;
    }

    /**
     * Puts the chosen navigation widget into fl_plugin; an id of 0 or less leaves it empty.
     */
    private void loadPlugin() {
        // Clearing first lets this run again on a new choice without stacking a second widget on
        // top of the old one.
        fl_plugin.removeAllViews();
        int id = SettingsUtils.getInt2("APP_WIDGET_AMAP_PLUGIN", 0);
        if (id > 0) {
            try {
                // A failure while building the widget view is printed and leaves the frame empty
                // instead of breaking attach or the choice handler.
                AppWidgetHostView widget = WidgetManager.getInstance().createWidgetView(id);
                fl_plugin.addView(widget, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.click_area)
    public void clickEvent(View view) {
        // The status string from NavigationManager is used as a package name; a package with no
        // launch intent gives null and the tap does nothing.
        Intent intent = AppManager.getInstance().getApplication().getPackageManager()
                .getLaunchIntentForPackage(NavigationManager.getInstance().getStatus());
        if (intent != null) {
            // Started from the application context rather than an activity, so the intent needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getInstance().getApplication().startActivity(intent);
        }
    }

    /**
     * A new navigation widget was chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChoice choice) {
        // Choices for other apps are ignored; only AMAP rebuilds the navigation widget.
        if (AppChoice.MusicApp.AMAP.equals(choice.getApp())) {
            loadPlugin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObdEvent event) {
        // Only logs that an OBD event arrived; the panel does not change.
        Logger.log(this, "obd");
    }

    /**
     * Shown while navigating when the setting is on, hidden otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventFlagInfo flagInfo) {
        if (flagInfo.isFlag() && SettingsUtils.getBoolean2("SDATA_USE_NAVI_POP", false)) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Takes the road info off the main thread and shows the turn icon (a positive status is its
     * drawable id).
     */
    public class RoadInfoSubscriber {
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onEvent(PNavEventRoadInfo roadInfo) {
            int status = roadInfo.getRoadInfo().getStatus();
            // A status of 0 or below is skipped, leaving the previous icon in place.
            if (status > 0) {
                AppExecutor.getInstance().runOnMain(() -> iv_info.setImageResource(status));
            }
        }
    }
}
