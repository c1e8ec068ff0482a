/*
 * Controls a phone music app and mirrors its playback into the launcher by reading the views of
 * one of its home-screen widgets. `init` registers on EventBus and binds the widget whose id is
 * stored in settings. Each `SpeedEvent` scans the widget's child views for a progress bar and a
 * title text and sends progress, play state and trimmed artist and title to `host`. Changing
 * progress is treated as playing, and progress unchanged on two events in a row as paused. Every
 * playback command is a media key sent only to the app's package, an `AppChoice` event rebinds the
 * widget, and `destroy` unregisters.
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

public class KugouMobilePlugin extends BasePlugin {

    /**
     * Widget view scanned per event; null until a positive stored id is bound successfully.
     */
    private AppWidgetHostView hostView;
    /**
     * Title last processed, so info refresh and cover loading happen once per change.
     */
    private String lastSong;

    private void bindWidget() {
        // Uses a settings key separate from the car variant; the default of -1 and a stored 0 both
        // skip binding.
        int appWidgetId = SettingsUtils.getInt2("SDATA_KUGOUM_ZHUOMIANCHAJIAN", -1);
        if (appWidgetId > 0) {
            try {
                hostView = WidgetManager.getInstance().createWidgetView(appWidgetId);
            } catch (Exception e) {
                e.printStackTrace();
                // `hostView` keeps its previous value when creation throws.
                MessageHelper.getInstance().showToast("请选择合适的插件(酷狗音乐1*4)");
            }
        }
        // Runs whether or not a widget was bound.
        SignatureGuard.checkAppSignature();
    }

    @Override
    public void init(Context context, PluginConfig config) {
        // super.init must come first so context and host exist before events are delivered.
        super.init(context, config);
        EventBus.getDefault().register(this);
        bindWidget();
        ModuleManager.init();
        MobclickAgent.onEvent(context, "protocl_music", MusicAppType.KUGOUMUSIC.getKey());
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPackageName() {
        return "com.zaltatro.android";
    }

    @Override
    public String getName() {
        return "酷狗音乐手机版";
    }

    @Override
    public void next() {
        // All four controls send media keys to the app's package, so they are never broadcast to
        // other players.
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void pause() {
        host.refreshState(false, true);
        // Reported state changes before the key is sent; widget progress in `onEvent` can later
        // override it.
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    @Override
    public void play() {
        host.refreshState(true, true);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void previous() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    /**
     * `lastProgress` starts at 0, `stableCount` counts unchanged-progress events in a row, and
     * `playing` is the last state sent to `refreshState`.
     */
    private int lastProgress;
    private int stableCount = 0;
    private boolean playing = false;

    /**
     * BACKGROUND mode runs the scan off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SpeedEvent event) {
        List<View> views = DensityUtil.getChildViews(hostView);
        ProgressBar progressBar = null;
        String title = null;
        // The last matching ProgressBar and the last TextView containing "-" or the no-song text
        // are used.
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
                // Example: after progress moves to 50, two further events at 50 raise the count to
                // 2 and report pause once.
                stableCount++;
                if (stableCount >= 2 && playing) {
                    host.refreshState(false, true);
                    playing = false;
                }
            }
        }
        if (ObjectUtils.isNotEmpty(title)) {
            // Re-sent on every event without changing `lastSong`.
            if ("没有歌曲播放".equals(title)) {
                host.refreshInfo("没有歌曲播放", "歌手", false);
            } else if (!ObjectUtils.equal(lastSong, title)) {
                lastSong = title;
                if (lastSong.contains("-")) {
                    // "Artist - Title" gives trimmed artist "Artist" and title "Title"; more than
                    // one hyphen fails the length check, yet the text is kept in `lastSong` and
                    // not retried.
                    String[] split = lastSong.split("-");
                    if (split.length == 2) {
                        host.refreshInfo(split[1].trim(), split[0].trim(), false);
                        CoverLoader.loadCover(split[1].trim(), split[0].trim(), context, host);
                    }
                } else {
                    host.refreshInfo(lastSong, "", false);
                }
            }
        }
    }

    private void sendMediaKey(int keyCode) {
        Intent keyIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Restricting the intent to the app's package keeps the key events from reaching other
        // media receivers.
        keyIntent.setPackage("com.zaltatro.android");
        keyIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_DOWN, keyCode, 0));
        context.sendOrderedBroadcast(keyIntent, null);

        // Key-up follows key-down so the receiver sees a complete press.
        Intent keyIntent2 = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyIntent2.setPackage("com.zaltatro.android");
        keyIntent2.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_UP, keyCode, 0));
        context.sendOrderedBroadcast(keyIntent2, null);
    }

    /**
     * MAIN mode; rebinding lets a newly chosen widget take effect without re-initialising the
     * plugin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChoice choice) {
        if (AppChoice.MusicApp.KUGOUM.equals(choice.getApp())) {
            bindWidget();
        }
    }
}
