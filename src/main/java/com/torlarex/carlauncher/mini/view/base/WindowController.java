/*
 * Creates one floating window per controller lazily and shows or hides it on the main thread
 * through AppExecutor. init must run before show, because the overlay permission check uses the
 * stored application.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.os.Build;
import android.provider.Settings;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;

/**
 * 弹出框控制器
 */
public abstract class WindowController<WIN extends FloatingWindow> {

    /**
     * This lock is static, so window creation in every controller subclass shares it.
     */
    private static final byte[]LOCK=new byte[0];

    private CarLauncherApplication application;

    protected WIN window;

    public void init(CarLauncherApplication context) {
        ThemeManager.init();
        application = context;
    }

    public void dismiss() {
        if (window != null) {
            AppExecutor.getInstance().postToMain(() -> window.hide());
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.canDrawOverlays(application)) {
            return;
        }
        synchronized (LOCK){
            // Only the first show creates and attaches the window. Without overlay permission,
            // show returns silently before reaching this point.
            if (window == null) {
                window = createWindow();
                window.attach(AppManager.getInstance().getApplication());
            }
        }
        AppExecutor.getInstance().postToMain(() -> window.show());
    }

    public abstract WIN createWindow();
}
