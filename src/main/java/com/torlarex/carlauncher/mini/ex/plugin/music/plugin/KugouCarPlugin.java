/*
 * Controls a car music app and mirrors its playback into the launcher by reading the views of one
 * of its home-screen widgets. `init` registers this object on EventBus and binds the widget whose
 * id is stored in settings. Each `SpeedEvent` then scans the widget's child views for a progress
 * bar and a title text and pushes progress, play state and song info to `host`. Play state is
 * inferred from the widget: changing progress means playing, and progress unchanged on two events
 * in a row means paused. Control commands go out as broadcasts, an `AppChoice` event rebinds the
 * widget, and `destroy` unregisters from EventBus.
 */
package com.torlarex.carlauncher.mini.ex.plugin.music.plugin;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.music.BasePlugin;
import com.torlarex.carlauncher.mini.ex.music.CoverLoader;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.PluginConfig;
import com.torlarex.carlauncher.mini.ex.core.WidgetManager;
import com.torlarex.carlauncher.mini.ex.event.SpeedEvent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.service.module.ModuleManager;
import com.torlarex.carlauncher.mini.view.activity.set.SignatureGuard;
import com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KugouCarPlugin extends BasePlugin {

    /**
     * Widget view scanned on every `SpeedEvent`; it stays null until a positive id is stored and
     * widget creation succeeds.
     */
    private AppWidgetHostView hostView;
    /**
     * Last title text processed, so info refresh and cover loading run only when the title
     * changes.
     */
    private String lastSong;

    private void bindWidget() {
        // Missing settings default to -1, and only positive ids are bound, so 0 or -1 leaves the
        // current `hostView` untouched.
        int appWidgetId = SettingsUtils.getInt2("SDATA_KUGOU_ZHUOMIANCHAJIAN", -1);
        if (appWidgetId > 0) {
            try {
                hostView = WidgetManager.getInstance().createWidgetView(appWidgetId);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure `hostView` keeps its earlier value, and the user is asked to pick the
                // suitable widget size.
                MessageHelper.getInstance().showToast("请选择合适的插件(酷狗1*4)");
            }
        }
        // Runs whether or not a widget was bound.
        SignatureGuard.checkAppSignature();
    }

    @Override
    public void init(Context context, PluginConfig config) {
        // super.init runs first so context and host are set before any event handler can use
        // them.
        super.init(context, config);
        EventBus.getDefault().register(this);
        bindWidget();
        ModuleManager.init();
        // Analytics event tagged with this app type's key.
        MobclickAgent.onEvent(context, "protocl_music", MusicAppType.KUGOUCARMUSIC.getKey());
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPackageName() {
        return "com.zaltatro.android.auto";
    }

    @Override
    public String getName() {
        return "酷狗音乐";
    }

    @Override
    public void next() {
        // Next, previous and pause use the app's own broadcast actions, while `play` goes through
        // a media key.
        Intent next = new Intent("com.zaltatro.android.auto.music.musicservicecommand.next");
        context.sendBroadcast(next);
    }

    @Override
    public void pause() {
        // State is set before the command is sent; `onEvent` may later correct it from the
        // widget's progress.
        host.refreshState(false, true);
        Intent intent = new Intent("com.zaltatro.android.auto.music.musicservicecommand.pause");
        context.sendBroadcast(intent);
    }

    @Override
    public void play() {
        host.refreshState(true, true);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void previous() {
        Intent previous = new Intent("com.zaltatro.android.auto.music.musicservicecommand.previous");
        context.sendBroadcast(previous);
    }

    /**
     * `lastProgress` starts at 0; `stableCount` counts consecutive events with unchanged progress;
     * `playing` tracks the state last sent to `refreshState`.
     */
    private int lastProgress;
    private int stableCount = 0;
    private boolean playing = false;

    /**
     * BACKGROUND mode keeps the view scan off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SpeedEvent event) {
        List<View> views = DensityUtil.getChildViews(hostView);
        ProgressBar progressBar = null;
        String title = null;
        // If several views match, the last ProgressBar and the last TextView containing "-" or the
        // no-song text win.
        for (View view : views) {
            if (view instanceof ProgressBar) {
                progressBar = (ProgressBar) view;
            } else if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                if (text.contains("-") || "没有歌曲播放".equals(text)) {
                    title = text;
                }
            }
        }
        if (progressBar != null) {
            if (lastProgress != progressBar.getProgress()) {
                stableCount = 0;
                lastProgress = progressBar.getProgress();
                host.refreshProgress(lastProgress, progressBar.getMax());
                if (!playing) {
                    host.refreshState(true, true);
                    playing = true;
                }
            } else {
                // Example: progress 31 on two events after a change gives counts 1 then 2, so
                // pause is reported on the second unchanged event and only once while `playing` is
                // true.
                stableCount++;
                if (stableCount >= 2 && playing) {
                    host.refreshState(false, true);
                    playing = false;
                }
            }
        }
        if (ObjectUtils.isNotEmpty(title)) {
            // The no-song text is re-sent on every event and does not touch `lastSong`, so the
            // same song returning afterwards is not treated as new.
            if ("没有歌曲播放".equals(title)) {
                host.refreshInfo("没有歌曲播放", "歌手", false);
            } else if (!ObjectUtils.equal(lastSong, title)) {
                lastSong = title;
                if (lastSong.contains("-")) {
                    // "A-B" yields artist A and title B with any surrounding spaces kept; text
                    // with more hyphens, or an empty side, fails the length check but is still
                    // stored in `lastSong`, so it is not retried.
                    String[] split = lastSong.split("-");
                    if (split.length == 2) {
                        host.refreshInfo(split[1], split[0], false);
                        CoverLoader.loadCover(split[1], split[0], context, host);
                    }
                } else {
                    host.refreshInfo(lastSong, "", false);
                }
            }
        }
    }

    /**
     * Sends a key-down then a key-up event as two ordered broadcasts with no target package, so
     * any receiver of `ACTION_MEDIA_BUTTON` may get them.
     */
    private void sendMediaKey(int keyCode) {
        Intent keyIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_DOWN, keyCode, 0));
        context.sendOrderedBroadcast(keyIntent, null);

        keyIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_UP, keyCode, 0));
        context.sendOrderedBroadcast(keyIntent, null);
    }

    /**
     * MAIN mode; a new widget chosen for this app replaces `hostView` without re-initialising the
     * plugin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChoice choice) {
        if (AppChoice.MusicApp.KUGOU.equals(choice.getApp())) {
            bindWidget();
        }
    }
}
