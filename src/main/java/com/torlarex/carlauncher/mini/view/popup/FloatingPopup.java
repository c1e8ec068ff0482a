/*
 * Shows a small draggable overlay button through the WindowManager, held as a lazily created
 * singleton. init must run first: it builds the window parameters from the stored position and
 * size, inflates the view, and wires a touch listener plus click and long-click handlers. show and
 * hide then add or remove that view, while setSize and applyAlpha do nothing until init has run.
 * The touch listener drags the window, saves its position, turns short taps into clicks and 500 ms
 * stationary presses into long clicks, and snaps the window toward an edge on release. Each click
 * or long click reads the chosen PopupAction from settings and doAction runs it.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;
import com.torlarex.carlauncher.mini.common.util.HomeUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ScheduledFuture;

public class FloatingPopup {
    public static FloatingPopup getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set once by init; setSize and applyAlpha check it, and a second init returns early because
     * of it.
     */
    private boolean initialized = false;
    /**
     * Tracks whether popupView is currently added to the window manager, so show and hide call
     * addView and removeView at most once each, and touches are ignored while detached.
     */
    private boolean attached = false;
    private CarLauncherApplication context;

    private View popupView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;


    /**
     * 按钮动作
     */
    public enum PopupAction implements NamedItem {
        /**
         * Each id is the value stored in settings for the click and long-click choices, so
         * changing an id changes which action a saved choice maps to.
         */
        OPEN_CONSOLE("打开控制中心", 100),
        TO_HOME("返回嘟嘟桌面", 0),
        TO_SYSTEM("返回系统桌面", 1),
        PLAN_ACTION1("触发计划任务小白点事件1", 2),
        PLAN_ACTION2("触发计划任务小白点事件2", 3),
        ACTION_BACK("模拟返回按钮(需要打开USB调试的模拟按键功能,低版本不支持)", 4);

        private String label;
        private Integer id;

        PopupAction(String label, Integer id) {
            this.label = label;
            this.id = id;
        }

        /**
         * Linear scan using ObjectUtils.equal on the boxed ids; a stored id that matches no
         * constant, such as 7, falls back to TO_HOME.
         */
        private static PopupAction findById(Integer id) {
            for (PopupAction value : PopupAction.values()) {
                if (ObjectUtils.equal(id, value.id)) {
                    return value;
                }
            }
            return TO_HOME; //default value
        }

        public static PopupAction loadClickAction() {
            // With nothing stored, the default is OPEN_CONSOLE's id 100.
            int id = SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_CLICK", OPEN_CONSOLE.getId());
            return findById(id);
        }

        public static PopupAction loadLongClickAction() {
            // With nothing stored, the default is TO_SYSTEM's id 1.
            int id = SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_LONG_CLICK", TO_SYSTEM.getId());
            return findById(id);
        }

        public Integer getId() {
            return id;
        }

        @Override
        public String getName() {
            return label;
        }

        /**
         * Writes under the same key that loadLongClickAction reads, so the next long click uses
         * the new action.
         */
        public static void saveLongClickAction(PopupAction value) {
            SettingsUtils.putInt2("SDATA_BAIDIAN_POPUP_LONG_CLICK", value.getId());
        }

        /**
         * Writes under the same key that loadClickAction reads.
         */
        public static void saveClickAction(PopupAction value) {
            SettingsUtils.putInt2("SDATA_BAIDIAN_POPUP_CLICK", value.getId());
        }
    }

    private FloatingPopup() {

    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Only takes effect after init. A step outside 1..10 becomes 5, and the side length is 25 px
     * per step: 4 gives 100x100, while 0 or 11 give 125x125.
     */
    public void setSize(int num) {
        if (initialized) {
            if (num < 1 || num > 10) {
                num = 5; // 默认
            }
            num *= 25;
            layoutParams.width = num;
            layoutParams.height = num;
            windowManager.updateViewLayout(popupView, layoutParams);
        }
    }


    /**
     * dx is the gap to the left edge when the window lies in the left half, or the negative gap to
     * the right edge when it lies in the right half; dy works the same way vertically. Only when
     * both gaps are nonzero does the window move, along the axis with the smaller gap. Example:
     * screen 1000x600, size 125, x=100, y=250 gives dx=100 and dy=250, so x becomes 0. At x=800,
     * dx=-75 and x becomes 875, touching the right edge.
     */
    private void snapToEdge() {
        DisplayMetrics out = context.getResources().getDisplayMetrics();
        int width = out.widthPixels;
        int height = out.heightPixels;

        int dx = 0;
        if (layoutParams.x < width / 2 && layoutParams.x > 0) {
            dx = dx + layoutParams.x - 0;
        }

        if (layoutParams.x > width / 2 && width - layoutParams.x - layoutParams.width > 0) {
            dx = dx + layoutParams.x + layoutParams.width - width;
        }


        int dy = 0;
        if (layoutParams.y < height / 2 && layoutParams.y > 0) {
            dy = dy + layoutParams.y - 0;
        }

        if (layoutParams.y > height / 2 && height - layoutParams.y - layoutParams.height > 0) {

            dy = dy + layoutParams.y + layoutParams.height - height;
        }

        // If either gap is zero, the window already touches an edge or sits exactly on a midline,
        // and it is left in place.
        if (Math.abs(dy) > 0 && Math.abs(dx) > 0) {
            if (Math.abs(dy) > Math.abs(dx)) {
                layoutParams.x -= dx;

            } else {

                layoutParams.y -= dy;
            }
            windowManager.updateViewLayout(popupView, layoutParams);
        }
    }

    /**
     * Gesture state shared between the touch listener and its delayed callbacks; each ACTION_DOWN
     * resets it.
     */
    private boolean moved = false;
    private boolean longPressed = false;
    private int downX;
    private int downY;
    private long downTime;

    /**
     * Holds the pending 3-second task that restores the configured alpha; each new press cancels
     * and replaces it.
     */
    private ScheduledFuture<?> longPressTask = null;

    /**
     * Stored in tenths of full opacity; a value outside 3..10 becomes 6, which applyAlpha turns
     * into 0.6.
     */
    private int getAlphaPercent() {
        int percent = SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ALPHA", 6);
        if (percent > 10 || percent < 3) {
            percent = 6;
        }
        return percent;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches arriving while detached are not consumed.
            if (!attached) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The button is fully opaque while touched, until the restore task runs.
                v.setAlpha(1);
                downTime = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                longPressed = false;
                moved = false;

                // 3秒后恢复透明度
                if (longPressTask != null) {
                    longPressTask.cancel(true);
                    longPressTask = null;
                }
                // A one-element array lets the lambda see its own future, which exists only after
                // schedule returns; a task superseded by a newer press then finds longPressTask
                // changed and does nothing.
                final ScheduledFuture<?>[] restoreTask = new ScheduledFuture<?>[1];
                restoreTask[0] = longPressTask = AppExecutor.getInstance().schedule(() -> {
                    AppExecutor.getInstance().postToMain(() -> {
                        if (longPressTask != restoreTask[0]) return;
                        longPressTask = null;
                        FloatingPopup.this.applyAlpha();
                    });
                }, 3000);

                // 500毫秒内未移动则视为长按
                final long pressTime = downTime;
                AppExecutor.getInstance().postDelayed(() -> {
                    if (moved || longPressed || downTime != pressTime) return;
                    longPressed = true;
                    // Calls the long-click listener set in init, which runs the stored long-click
                    // action.
                    v.performLongClick();
                }, 500L);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Once a long click has fired, the rest of the gesture neither drags, clicks,
                // saves the position nor snaps.
                if (longPressed) {
                    return true;
                }
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // Moves under 5 px are ignored. Deltas are measured from the last applied point,
                // which is reset below, so the window follows the finger step by step.
                if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                    layoutParams.x += dx;
                    layoutParams.y += dy;

                    windowManager.updateViewLayout(popupView, layoutParams);
                    moved = true;
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (longPressed) {
                    return true;
                }
                // Persists the released position, which init reads back as the starting x and y.
                SettingsUtils.putInt2("SDATA_BAIDIAN_POPUP_X", layoutParams.x);
                SettingsUtils.putInt2("SDATA_BAIDIAN_POPUP_Y", layoutParams.y);
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // Counts as a tap only if no move passed the threshold and at least one axis moved
                // less than 5 px.
                if (!moved && (Math.abs(dx) < 5 || Math.abs(dy) < 5)) {
                    // 点击
                    if (System.currentTimeMillis() - downTime < 500) {
                        // Runs only when released within 500 ms; setting longPressed afterwards
                        // makes the pending 500 ms long-press callback skip.
                        v.performClick();
                        longPressed = true;
                    }
                }
                // 吸边
                snapToEdge();
            } else {
                // Actions other than down, move and up are not consumed.
                return false;
            }
            return true;
        }
    };

    /**
     * No effect before init; the stored tenths are scaled by 0.1 into a view alpha.
     */
    public void applyAlpha() {
        if (initialized) {
            float percent = getAlphaPercent();
            percent = percent * 0.1f;
            popupView.setAlpha(percent);
        }
    }

    /**
     * Needs init to have run, since it uses windowManager and popupView. On Android M and later,
     * without overlay permission it shows a toast and returns without attaching.
     */
    public synchronized void show() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                MessageHelper.getInstance().showToast("无法弹出悬浮框!");
                return;
            }
        }

        if (attached) {
            return;
        }
        windowManager.addView(popupView, layoutParams);
        attached = true;
    }

    /**
     * A second call returns at once, keeping the first view and parameters.
     */
    public void init(CarLauncherApplication application) {
        if (initialized) {
            return;
        }
        this.context = application;
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // FLAG_NOT_FOCUSABLE keeps key input with the window underneath while the button still
        // receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which is what
        // snapToEdge and the drag code assume.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_X", 0);
        layoutParams.y = SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_Y", 0);
        int size = SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ZOOM", 5);
        // 25 px per zoom step, so the default of 5 gives 125x125.
        layoutParams.width = 25 * size;
        layoutParams.height = 25 * size;

        popupView = View.inflate(context, R.layout.element_floating_popup, null);
        ButterKnife.bind(this, popupView);
        popupView.setOnTouchListener(touchListener);

        //获取按钮动作
        popupView.setOnClickListener(view -> doAction(PopupAction.loadClickAction()));

        // Returning true marks the long click as handled.
        popupView.setOnLongClickListener(view -> {
            doAction(PopupAction.loadLongClickAction());
            return true;
        });
        // Set before applyAlpha, because applyAlpha does nothing until initialized is true.
        initialized = true;
        applyAlpha();
    }

    /**
     * Called from the click and long-click listeners with the action freshly loaded from settings,
     * so a changed setting applies on the next press.
     */
    private void doAction(PopupAction action) {
        switch (action) {
            case OPEN_CONSOLE:
                ConsoleWin.getInstance().show();
                break;
            case ACTION_BACK:
                AppUtils.sendKeyEvent(KeyEvent.KEYCODE_BACK);
                break;
            case PLAN_ACTION1:
                EventBus.getDefault().post(new LayoutConfig(PlanTrigger.BAIDIAN_ACTION1));
                break;
            case PLAN_ACTION2:
                EventBus.getDefault().post(new LayoutConfig(PlanTrigger.BAIDIAN_ACTION2));
                break;
            case TO_HOME:
                HomeUtils.returnToLauncher(context);
                break;
            case TO_SYSTEM:
                HomeUtils.launchSystemDesktop(context);
                break;
        }
    }

    /**
     * Does nothing if the view is not attached; synchronized with show so the attached flag and
     * the add or remove call stay paired.
     */
    public synchronized void hide() {
        if (!attached) {
            return;
        }
        windowManager.removeView(popupView);
        attached = false;
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static class InstanceHolder {
        private static FloatingPopup instance = new FloatingPopup();
    }
}
