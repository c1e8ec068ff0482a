/*
 * Shows one full-screen floating window with a loading image chosen in settings, and hides it when
 * the image is tapped. show() attaches the window to the application on first use and schedules a
 * LOAD_POPUP_OPEN event one second later. It then loads the path stored under
 * SDATA_LOAD_POPUP_IMAGE through Glide, as a GIF or as a bitmap, and only after that calls
 * FloatingWindow.show().
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GifTypeRequest;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.plugin.message.MessageType;
import com.torlarex.carlauncher.mini.ex.plugin.message.event.MessageEvent;
import com.torlarex.carlauncher.mini.view.base.FloatingWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * 软件载入窗口
 */
public class LoadWin extends FloatingWindow {
    /**
     * The holder class is initialized on the first getInstance call, so the single LoadWin is
     * created lazily, and the JVM's class initialization confines that creation to one thread.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static LoadWin instance = new LoadWin();
    }

    public static LoadWin getInstance() {
        return InstanceHolder.instance;
    }

    private LoadWin() {
    }

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @OnClick({R.id.iv_img})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                hide();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_win;
    }

    /**
     * FloatingWindow covers the whole screen (宽高均为 MATCH_PARENT).
     */
    @Override
    public synchronized void show() {
        // The window is attached to the application on first use, because Glide.with below needs
        // a context.
        if (getRootView() == null) attach(AppManager.getInstance().getApplication());
        // The event is posted 1000 ms after every show call, whether or not the window has been
        // hidden in the meantime.
        AppExecutor.getInstance().postDelayed(() -> EventBus.getDefault().post(new MessageEvent(MessageType.LOAD_POPUP_OPEN)), 1000L);
        String imagePath = SettingsUtils.getString3("SDATA_LOAD_POPUP_IMAGE");
        // An unset or empty path, as left by a long press in SLoadView, shows built-in image
        // R.mipmap.ic_load.
        if (ObjectUtils.isNotEmpty(imagePath)) {
            if (imagePath.endsWith(".gif")) {
                GifTypeRequest<String> requestBuilder = Glide.with(getRootView().getContext()).load(imagePath).asGif();
                requestBuilder.dontAnimate();
                // SOURCE caches the original file data, so later shows of the same GIF can read it
                // from disk.
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
                requestBuilder.into(iv_img);
            } else {
                Glide.with(getRootView().getContext()).load(imagePath).asBitmap().into(iv_img);
            }
        } else {
            iv_img.setImageResource(R.mipmap.ic_load);
        }
        super.show();
    }
}
