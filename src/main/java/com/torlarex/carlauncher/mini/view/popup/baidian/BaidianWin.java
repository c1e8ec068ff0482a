/*
 * Shows a draggable floating button in an overlay window above other apps, as one shared instance
 * created on first use. The first show() builds the window from the stored position, zoom, alpha
 * and image preferences, inflates the view and wires its touch, click and long-click handlers;
 * every call then checks the overlay permission and attaches the view if it is not already
 * attached. The touch listener drags the window and raises it to full opacity, restoring the
 * stored alpha three seconds after a press. It fires a long click after 500 ms without movement,
 * and on release saves the position and nudges the window toward an edge. Clicks and long clicks
 * map configured action codes to the launcher, the app list, key events or the console, while
 * hide() detaches the window without discarding it.
 */
package com.torlarex.carlauncher.mini.view.popup.baidian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.base.activity.ActivityStack;
import com.torlarex.carlauncher.mini.core.permission.PermissionHelper;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.DeviceUtils;
import com.torlarex.carlauncher.mini.common.LogUtils;
import com.torlarex.carlauncher.mini.common.TaskExecutor;
import com.torlarex.carlauncher.mini.common.util.AccessibilityUtils;
import com.torlarex.carlauncher.mini.common.util.PreferenceUtils;
import com.torlarex.carlauncher.mini.common.util.StringUtils;
import com.torlarex.carlauncher.mini.common.util.SystemUtils;
import com.torlarex.carlauncher.mini.ex.manager.key.event.KeyMessage;
import com.torlarex.carlauncher.mini.ex.manager.toast.ToastManager;
import com.torlarex.carlauncher.mini.service.imitateKey.ImitateKeyMessage;
import com.torlarex.carlauncher.mini.view.popup.ConsoleWin;

import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;

public class BaidianWin {

    /**
     * app, windowManager, layoutParams and floatView are assigned only in the first show();
     * methods guarded by initialized depend on them.
     */
    private CarLauncherApplication app;
    private WindowManager windowManager;
    /**
     * Tracks whether floatView is currently added to the window manager, so show and hide never
     * add or remove it twice; touches are ignored while it is false.
     */
    private boolean attached = false;

    private WindowManager.LayoutParams layoutParams;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.baidian)
    View baidian;

    private View floatView;
    /**
     * Set at the start of the first show() and never reset, so setup runs once per process.
     */
    private boolean initialized = false;

    public static BaidianWin getInstance() {
        return InstanceHolder.instance;
    }

    private BaidianWin() {
    }

    /**
     * gapX and gapY are the distances to the nearer horizontal and vertical edge; when both are
     * nonzero the window moves along the axis with the smaller gap. Example: screen 1000x600,
     * x=100, y=400, size 125 gives gapX=100 and gapY=400+125-600=-75, so y becomes 475 and the
     * window sits on the bottom edge.
     */
    private void snapToEdge() {
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        int gapX = 0;
        int gapY = 0;
        // A window at or past an edge, or exactly at the screen midpoint, leaves its gap at 0.
        if (layoutParams.x < screenWidth / 2 && layoutParams.x > 0) {
            gapX = layoutParams.x - 0;
        }
        if (layoutParams.x > screenWidth / 2 && screenWidth - layoutParams.x - layoutParams.width > 0) {
            gapX = layoutParams.x + layoutParams.width + 0 - screenWidth;
        }
        if (layoutParams.y < screenHeight / 2 && layoutParams.y > 0) {
            gapY = layoutParams.y - 0;
        }
        if (layoutParams.y > screenHeight / 2 && screenHeight - layoutParams.y - layoutParams.height > 0) {
            gapY = layoutParams.y + layoutParams.height + 0 - screenHeight;
        }
        // If either gap is 0 the window already touches an edge on that axis, so nothing moves.
        if (Math.abs(gapY) > 0 && Math.abs(gapX) > 0) {
            if (Math.abs(gapY) > Math.abs(gapX)) {
                layoutParams.x -= gapX;
            } else {
                layoutParams.y -= gapY;
            }
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    /**
     * Ignored before the first show(); zoom outside 1..10 falls back to 5, and the side in pixels
     * is zoom*25, so 4 gives 100x100.
     */
    public void setZoom(int zoom) {
        if (initialized) {
            if (zoom < 1 || zoom > 10) {
                zoom = 5;
            }
            layoutParams.width = zoom * 25;
            layoutParams.height = zoom * 25;
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        private boolean moved = false;
        private boolean longPressed = false;

        private long downTime;
        private int downX;
        private int downY;
        // Pending alpha-restore task of the latest press; each new press replaces it.
        private ScheduledFuture<?> delayedTask;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!attached) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Full opacity while touched; the delayed updateAlpha call restores the stored
                // value.
                view.setAlpha(1.0f);
                this.downTime = System.currentTimeMillis();
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                this.longPressed = false;
                this.moved = false;
                // Cancels the previous restore so an earlier press cannot dim the window during
                // this gesture.
                if (delayedTask != null) {
                    delayedTask.cancel(true);
                    delayedTask = null;
                }
                // The array holds this press's future so the main-thread callback can compare it
                // with delayedTask and do nothing if a newer press has replaced it.
                final ScheduledFuture<?>[] restoreTask = new ScheduledFuture<?>[1];
                restoreTask[0] = delayedTask = TaskExecutor.getInstance().runDelayed(() -> {
                    TaskExecutor.getInstance().runOnMain(() -> {
                        if (delayedTask != restoreTask[0]) return;
                        delayedTask = null;
                        BaidianWin.this.updateAlpha();
                    });
                }, 3000L);
                // Captures this press's time so the long-press check fires only if no newer press
                // started and the finger has not dragged.
                final long pressTime = this.downTime;
                TaskExecutor.getInstance().runOnMainDelayed(() -> {
                    if (pressTime == downTime && !moved && !longPressed) {
                        longPressed = true;
                        view.performLongClick();
                    }
                }, 500L);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Once a long press fires, the rest of the gesture is ignored: no drag and no
                // click.
                if (longPressed) return true;
                final int offsetX = (int) (event.getRawX() - downX);
                final int offsetY = (int) (event.getRawY() - downY);
                // Only moves past 5 px on an axis apply; smaller jitter accumulates because the
                // reference point updates only after a move is applied.
                if (Math.abs(offsetX) > 5 || Math.abs(offsetY) > 5) {
                    layoutParams.x += offsetX;
                    layoutParams.y += offsetY;
                    windowManager.updateViewLayout(floatView, layoutParams);
                    moved = true;
                    // update down event
                    this.downX = (int) event.getRawX();
                    this.downY = (int) event.getRawY();
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (longPressed) return true;
                // 存储悬浮窗位置
                PreferenceUtils.setInt("SDATA_BAIDIAN_POPUP_X", layoutParams.x);
                PreferenceUtils.setInt("SDATA_BAIDIAN_POPUP_Y", layoutParams.y);
                // Measured from the last applied move point, not from the original press.
                final int offsetX = (int) (event.getRawX() - downX);
                final int offsetY = (int) (event.getRawY() - downY);
                // 触发点击
                if (!moved && (Math.abs(offsetX) < 5 || Math.abs(offsetY) < 5) && System.currentTimeMillis() - downTime < 500) {
                    view.performClick();
                    longPressed = true;
                }
                // snap to edge
                snapToEdge();
                return true;
            }
            return false;
        }
    };

    /**
     * The stored alpha is in tenths; values outside 3..10 fall back to 6, so 6 becomes 0.6f; does
     * nothing before the first show().
     */
    public void updateAlpha() {
        if (initialized) {
            int alpha = PreferenceUtils.getInt("SDATA_BAIDIAN_POPUP_ALPHA", 6);
            if (alpha > 10 || alpha < 3) {
                alpha = 6;
            }
            floatView.setAlpha(alpha * 0.1f);
        }
    }

    /**
     * An empty stored image shows the default baidian view; otherwise Glide loads the string into
     * iv_pic with a placeholder.
     */
    public void updateImage() {
        if (initialized) {
            String image = PreferenceUtils.getString("SDATA_BAIDIAN_POPUP_IMAGE", "");
            if (StringUtils.isEmpty(image)) {
                iv_pic.setVisibility(View.GONE);
                baidian.setVisibility(View.VISIBLE);
            } else {
                baidian.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                DrawableTypeRequest<String> builder = Glide.with(app).load(image);
                builder.placeholder(R.mipmap.ic_menu_placeholder);
                builder.into(iv_pic);
            }
        }
    }

    /**
     * Synchronized with hide() so attach and detach do not interleave.
     */
    public synchronized void show() {
        if (!initialized) {
            initialized = true;

            // win
            app = AppManager.getInstance().getApplication();
            windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            layoutParams = new WindowManager.LayoutParams();
            // Overlay window type chosen by API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // A device match drops FLAG_ALT_FOCUSABLE_IM from the flags.
            if (DeviceUtils.isDevice("[MuMu]")) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Top-left gravity makes x and y offsets from the top-left corner, which the drag and
            // snap arithmetic assumes.
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.x = PreferenceUtils.getInt("SDATA_BAIDIAN_POPUP_X", 0);
            layoutParams.y = PreferenceUtils.getInt("SDATA_BAIDIAN_POPUP_Y", 0);
            int zoom = PreferenceUtils.getInt("SDATA_BAIDIAN_POPUP_ZOOM", 5);
            layoutParams.width = zoom * 25;
            layoutParams.height = zoom * 25;

            // view
            floatView = View.inflate(app, R.layout.baidian_win, null);
            // Binding must happen after inflation and before updateImage, which uses iv_pic and
            // baidian.
            ButterKnife.bind(this, floatView);
            floatView.setOnTouchListener(touchListener);
            floatView.setOnClickListener(v -> handleAction(BaidianConfig.getClickAction()));
            floatView.setOnLongClickListener(v -> {
                handleAction(BaidianConfig.getLongClickAction());
                return true;
            });

            updateAlpha();
            updateImage();
        }
        // check overlays permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(app)) {
            Activity activity = ActivityStack.getTopActivity();
            LogUtils.log(this, "无弹出悬浮框权限:" + activity);
            if (activity == null) {
                ToastManager.getInstance().showToast("无法弹出悬浮框!请自行修改弹出框权限");
            } else {
                PermissionHelper.requestOverlayPermission(activity);
            }
            return;
        }
        if (!attached) {
            windowManager.addView(floatView, layoutParams);
            attached = true;
        }
    }

    /**
     * Codes come from BaidianConfig; unknown codes are ignored.
     */
    private void handleAction(int action) {
        switch (action) {
            case 0:
                SystemUtils.openLauncher(app);
                break;
            case 1:
                SystemUtils.openAppList(app);
                break;
            case 2:
                EventBus.getDefault().post(new KeyMessage(200));
                break;
            case 3:
                EventBus.getDefault().post(new KeyMessage(201));
                break;
            case 4: // back key through the accessibility service
                // The back action is posted only when the named accessibility service is enabled;
                // otherwise a toast asks the user to enable it.
                if (AccessibilityUtils.isServiceEnabled(app, "com.torlarex.carlauncher.mini.service.imitateKey.ImitateKeyAccessibilityService")) {
                    EventBus.getDefault().post(new ImitateKeyMessage(1));
                } else {
                    ToastManager.getInstance().showToast("您可能没有打开无障碍的辅助返回键服务, 请打开后尝试!");
                }
                break;
            case 100: // 控制台
                // The console is shown on the main thread.
                TaskExecutor.getInstance().runOnMain(() -> {
                    ConsoleWin.getInstance().show();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Removes the window but keeps the view and params, so a later show() re-adds it with its
     * state intact.
     */
    public synchronized void hide() {
        if (attached) {
            windowManager.removeView(floatView);
            attached = false;
        }
    }

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final BaidianWin instance = new BaidianWin();
    }
}
