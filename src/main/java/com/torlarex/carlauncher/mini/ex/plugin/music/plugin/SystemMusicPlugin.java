/*
 * Controls the head unit's built-in music app purely through broadcasts. Each transport command is
 * a package-limited broadcast with its own action string, and the app's update broadcast is
 * received to refresh title, artist, cover and play state. init registers the receiver and destroy
 * unregisters it, so destroy must only follow init.
 */
package com.torlarex.carlauncher.mini.ex.plugin.music.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.music.BasePlugin;
import com.torlarex.carlauncher.mini.ex.music.CoverLoader;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.PluginConfig;
import com.torlarex.carlauncher.mini.service.module.ModuleManager;

public class SystemMusicPlugin extends BasePlugin {

  private boolean playing;
  /**
   * Start as empty strings, so even a first update with missing extras (null) differs and triggers
   * a refresh.
   */
  private String title = "";
  private String artist = "";

  @Override
  public void next() {
    sendMediaAction("com.incall.apps.music.action.next");
  }

  @Override
  public void pause() {
    sendMediaAction("com.incall.apps.music.action.pause");
  }

  @Override
  public void play() {
    sendMediaAction("com.incall.apps.music.action.play");
  }

  @Override
  public void previous() {
    sendMediaAction("com.incall.apps.music.action.pre");
  }

  @Override
  public void destroy() {
    // unregisterReceiver throws if the receiver was never registered, so this relies on init
    // having run.
    context.unregisterReceiver(musicReceiver);
  }

  @Override
  public void init(Context context, PluginConfig config) {
    super.init(context, config);
    ModuleManager.init();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.incall.apps.music.action.update");
    this.context.registerReceiver(musicReceiver, filter);
    MobclickAgent.onEvent(context, "protocl_music", MusicAppType.ZXMUSIC.getKey());
  }

  private void sendMediaAction(String action) {
    // setPackage limits delivery to the built-in music app.
    Intent intent = new Intent(action);
    intent.setPackage("com.incall.apps.music");
    context.sendBroadcast(intent);
  }

  private BroadcastReceiver musicReceiver =
      new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
          if ("com.incall.apps.music.action.update".equals(intent.getAction())) {
            try {
              String mTitle = intent.getStringExtra("musicName");
              String mArtist = intent.getStringExtra("artist");
              // Info and cover reload only when title or artist differs from the cached pair,
              // while play state is pushed on every update.
              if (!ObjectUtils.equal(mTitle, title) || !ObjectUtils.equal(mArtist, artist)) {
                title = mTitle;
                artist = mArtist;
                host.refreshInfo(title, artist, false);
                CoverLoader.loadCover(title, artist, SystemMusicPlugin.this.context, host);
              }
              // A missing extra reads as -1; only 1 counts as playing, so 0 or -1 both report
              // paused.
              int playState = intent.getIntExtra("playState", -1);
              playing = playState == 1;
              host.refreshState(playing, false);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      };

  @Override
  public String getPackageName() {
    return "com.incall.apps.music";
  }

  @Override
  public String getName() {
    return "系统音乐";
  }
}
