/*
 * Drives a music app that exposes no API here: commands are sent as media-button key presses
 * broadcast to its package, and state is scraped from its home-screen widget hosted by the
 * launcher. bindWidget builds the widget view from a stored widget id. Each SpeedEvent rescans
 * that view for a ProgressBar and an "artist - title" TextView and forwards changes to host. Play
 * state is inferred from whether progress moves between scans. An AppChoice for this app rebuilds
 * the view.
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
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.event.SpeedEvent;
import com.torlarex.carlauncher.mini.service.module.ModuleManager;
import com.torlarex.carlauncher.mini.view.activity.set.SignatureGuard;
import com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViperMusicPlugin extends BasePlugin {
  /**
   * Last ProgressBar value seen; a differing value on the next scan counts as playback moving.
   */
  private int progress;
  private AppWidgetHostView widgetView;
  /**
   * Last raw widget text handled; repeated text returns early so the cover loader is not called
   * again.
   */
  private String lastTitle;

  private void bindWidget() {
    // Ids of -1 (nothing saved) or 0 skip creation and keep any earlier widgetView; a failing
    // createWidgetView shows a toast asking for the matching 1x4 widget and also keeps the earlier
    // view.
    int appWidgetId = SettingsUtils.getInt2("SDATA_VIPER_ZHUOMIANCHAJIAN", -1);
    if (appWidgetId > 0) {
      try {
        widgetView = WidgetManager.getInstance().createWidgetView(appWidgetId);
      } catch (Exception e) {
        e.printStackTrace();
        MessageHelper.getInstance().showToast("请选择合适的插件(VIPER音乐1*4)");
      }
    }
    SignatureGuard.checkAppSignature();
  }

  @Override
  public void init(Context context, PluginConfig config) {
    super.init(context, config);
    EventBus.getDefault().register(this);
    bindWidget();
    ModuleManager.init();
    MobclickAgent.onEvent(context, "protocl_music", MusicAppType.VIPERMUSIC.getKey());
  }

  @Override
  public void destroy() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void next() {
    sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
  }

  @Override
  public void pause() {
    // Host state is updated before the key press; the local playing flag used by the scan is left
    // as it is.
    host.refreshState(false, true);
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
   * Counts consecutive scans without progress movement and is reset whenever progress changes.
   */
  private int sameProgressCount = 0;
  private boolean playing = false;

  // Reads progress and "artist - title" text from the music app's desktop widget.
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(SpeedEvent event) {
    // The SpeedEvent content is ignored and each event re-scans the whole widget tree. If several
    // views match, the last ProgressBar and the last TextView holding '-' or the no-song text win.
    List<View> views = DensityUtil.getAllViews(widgetView);
    ProgressBar t = null;
    String title = null;
    for (View v : views) {
      if (v instanceof ProgressBar) {
        t = (ProgressBar) v;
      } else if (v instanceof TextView) {
        String tmp = ((TextView) v).getText().toString();
        if (tmp.contains("-") || "没有歌曲播放".equals(tmp)) {
          title = tmp;
        }
      }
    }
    if (t != null) {
      // Trace: readings 50, 50, 50 give changed (count 0, playing), count 1, then count 2, so the
      // third scan reports paused.
      if (progress != t.getProgress()) {
        sameProgressCount = 0;
        progress = t.getProgress();
        host.refreshProgress(progress, t.getMax());
        if (!playing) {
          host.refreshState(true, true);
          playing = true;
        }
      } else {
        // Progress unchanged on two checks in a row: treat as paused.
        sameProgressCount++;
        if (sameProgressCount >= 2 && playing) {
          host.refreshState(false, true);
          playing = false;
        }
      }
    }
    if (ObjectUtils.isNotEmpty(title)) {
      // The no-song text refreshes info with a placeholder artist on every scan and leaves
      // lastTitle unchanged.
      if ("没有歌曲播放".equals(title)) {
        host.refreshInfo("没有歌曲播放", "歌手", false);
      } else if (ObjectUtils.equal(lastTitle, title)) {
        return;
      } else {
        lastTitle = title;
        if (title.contains("-")) {
          // Only exactly one '-' yields a split, e.g. "Artist - Song" becomes title "Song" and
          // artist "Artist"; more dashes give more parts and nothing is shown, and lastTitle
          // already holds the text so it is not retried.
          String[] tmp = title.split("-");
          if (tmp.length == 2) {
            title = tmp[1].trim();
            String artist = tmp[0].trim();
            host.refreshInfo(title, artist, false);
            CoverLoader.loadCover(title, artist, context, host);
          }
        } else {
          host.refreshInfo(title, "", false);
        }
      }
    }
  }

  /**
   * Emulates one button press: DOWN then UP KeyEvents for the key code, each sent as an ordered
   * broadcast limited to the app's package, with down time now and event time now + 1.
   */
  private void sendMediaKey(int action) {
    Intent intentDown =
        new Intent(Intent.ACTION_MEDIA_BUTTON)
            .setPackage("com.zaltatro.viper")
            .putExtra(
                Intent.EXTRA_KEY_EVENT,
                new KeyEvent(
                    System.currentTimeMillis(),
                    System.currentTimeMillis() + 1,
                    KeyEvent.ACTION_DOWN,
                    action,
                    0));
    context.sendOrderedBroadcast(intentDown, null);
    Intent intentUp =
        new Intent(Intent.ACTION_MEDIA_BUTTON)
            .setPackage("com.zaltatro.viper")
            .putExtra(
                Intent.EXTRA_KEY_EVENT,
                new KeyEvent(
                    System.currentTimeMillis(),
                    System.currentTimeMillis() + 1,
                    KeyEvent.ACTION_UP,
                    action,
                    0));
    context.sendOrderedBroadcast(intentUp, null);
  }

  /**
   * Runs on the main thread and rebuilds the widget view only when this app is the one chosen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AppChoice appChoice) {
    if (AppChoice.MusicApp.VIPER.equals(appChoice.getApp())) {
      bindWidget();
    }
  }

  @Override
  public String getPackageName() {
    return "com.zaltatro.viper";
  }

  @Override
  public String getName() {
    return "VIPER";
  }
}
