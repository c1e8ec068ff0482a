/*
 * Shows a full-screen overlay window above other apps through WindowManager. attach must run
 * first: it builds the layout parameters, inflates the subclass layout, binds its views with
 * ButterKnife and subscribes to EventBus when needed. show and hide then add or remove that root
 * view, and the showing flag keeps either call from repeating its work. A click delivered to the
 * root view itself closes the window.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class FloatingWindow implements View.OnClickListener {

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private View rootView;

    private boolean showing = false;

    public void attach(CarLauncherApplication context) {

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        layoutParams = new WindowManager.LayoutParams();

        // The overlay type is used from API 26 on, and the older system alert type below it.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.flags = LayoutParams.FLAG_ALT_FOCUSABLE_IM
            | LayoutParams.FLAG_FULLSCREEN
            | LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | LayoutParams.FLAG_NOT_FOCUSABLE;

        // Returning false from isFocusable also makes the window ignore touches, so they pass to
        // whatever lies beneath it.
        if (!isFocusable()) {
            layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE;
        }

        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The size is fixed to the screen size read once, at attach time.
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = metrics.heightPixels;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 0;

        rootView = View.inflate(context, getLayoutId(), null);

        ButterKnife.bind(this, rootView);

        boolean subscribe = false;
        // getMethods sees only public methods, inherited ones included. Registering is skipped
        // when none of them carries @Subscribe, because EventBus throws for a subscriber without
        // such methods.
        for (Method method : getClass().getMethods()) {
            Subscribe annotation = method.getAnnotation(Subscribe.class);
            if (annotation != null) {
                subscribe = true;
                break;
            }
        }
        if (subscribe) {
            EventBus.getDefault().register(this);
        }

        rootView.setOnClickListener(this);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 销毁悬浮框
     */
    public synchronized void hide() {
        if (showing) {
            windowManager.removeView(rootView);
            showing = false;
        }
    }

    public boolean isFocusable() {
        return true;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 显示悬浮框
     */
    public synchronized void show() {
        // Without overlay permission on Android M and later, a toast is shown and nothing is
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
            MessageHelper.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
            return;
        }
        if (!canShow()) {
            return;
        }

        // The flag stops a second addView of the same view, which WindowManager rejects. hide
        // likewise removes only a view that was added.
        if (!showing) {
            windowManager.addView(rootView, layoutParams);
            showing = true;
        }
    }

    public boolean canShow() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.equal(v, rootView)) {
            hide();
        }
    }

    public abstract int getLayoutId();
}
