/*
 * Connects the launcher's music host to an external player app through a bound AIDL service. init
 * binds the service and registers for network events. Once the service is connected, it pushes
 * track, play-state, progress, lyrics and cover data into the Music2Callback stub, which caches
 * title, artist, position and duration and forwards them to host and the LyricsManager. Transport
 * commands go through runWhenBound on AppExecutor, which calls the service only when its binder
 * answers a ping and otherwise unbinds and calls ensureBound to reconnect. destroy unbinds and
 * leaves EventBus.
 */
package com.torlarex.carlauncher.mini.ex.plugin.music.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.music2.callback.Music2Callback;
import remote.music.client.aidl.Music2Service;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.RemoteRunnable;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.music.BasePlugin;
import com.torlarex.carlauncher.mini.ex.music.LyricsManager;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.PluginConfig;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.SignatureGuard;
import com.torlarex.carlauncher.mini.view.popup.IntegrityChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DuduMusicPlugin extends BasePlugin {

  /**
   * Set in onServiceConnected and cleared on callback failure, disconnect or a failed ping;
   * command lambdas copy it to a local before the null check so a reset from another thread
   * between check and call cannot matter.
   */
  private Music2Service musicService;

  /**
   * Cached track state; title and artist are compared against incoming search results and cover
   * details so replies for a track that is no longer current are dropped.
   */
  private int position, duration;
  private String title, artist;
  /**
   * Created in init before the service is bound, so it exists by the time any callback can fire.
   */
  private LyricsManager controller;
  private Music2Callback callback =
      new Music2Callback.Music2CallbackStub() {
        @Override
        public void onTrackInfo(String title, String artist, int duration) {
          DuduMusicPlugin.this.title = title;
          DuduMusicPlugin.this.artist = artist;
          // A new track refreshes info, resets progress to 0 of the new duration and clears lyrics
          // until onSearchResult loads the matching ones.
          host.refreshInfo(DuduMusicPlugin.this.title, DuduMusicPlugin.this.artist, true);
          DuduMusicPlugin.this.duration = duration;
          host.refreshProgress(0, DuduMusicPlugin.this.duration);
          controller.clear();
        }

        @Override
        public void onPlayingChanged(boolean b) {
          DuduMusicPlugin.this.playing = b;
          host.refreshState(b, true);
        }

        @Override
        public void onProgressChanged(int position, int duration) {
          DuduMusicPlugin.this.position = position;
          DuduMusicPlugin.this.duration = duration;
          host.refreshProgress(DuduMusicPlugin.this.position, DuduMusicPlugin.this.duration);
          // Lyrics are driven 250 ms ahead of the reported position, e.g. position 10000 advances
          // lyrics at 10250.
          controller.updateProgress(DuduMusicPlugin.this.position + 250);
        }

        @Override
        public void onSearchResult(String title, String artist, String result) {
          // A late search result for an earlier song fails this title/artist match and is ignored;
          // an empty result leaves the controller untouched.
          if (ObjectUtils.equal(title, DuduMusicPlugin.this.title)
              && ObjectUtils.equal(artist, DuduMusicPlugin.this.artist)) {
            if (ObjectUtils.isNotEmpty(result)) {
              controller.load(result);
            }
          }
        }

        @Override
        public void onDataReceived(byte[] data, int offset, int length) {}

        @Override
        public void onTrackDetails(String title, String artist, String url) {
          // Uses the same current-track match as onSearchResult, so covers for a previous song are
          // discarded.
          if (ObjectUtils.equal(title, DuduMusicPlugin.this.title)
              && ObjectUtils.equal(artist, DuduMusicPlugin.this.artist)) {
            // Remote covers come as URLs, local ones as file paths.
            if (url.startsWith("http")) {
              // refreshCover takes a URL as its first argument and a local path as its second;
              // exactly one of them is passed here.
              host.refreshCover(url, null);
            } else {
              host.refreshCover(null, url);
            }
          }
        }

        @Override
        public void onStatus(int status) {
          // Position arrives in seconds here.
          DuduMusicPlugin.this.position = status;
          // Values are scaled by 1000 for host and lyrics, e.g. status 42 with a stored duration
          // of 180 gives refreshProgress(42000, 180000) and lyrics at 42250; a status above
          // duration is stored but not displayed.
          if (DuduMusicPlugin.this.position <= DuduMusicPlugin.this.duration) {
            host.refreshProgress(
                DuduMusicPlugin.this.position * 1000, DuduMusicPlugin.this.duration * 1000);
            controller.updateProgress(DuduMusicPlugin.this.position * 1000 + 250);
          }
        }
      };

  private ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          // If registering the callback fails, the reference is cleared and the connection
          // dropped, so the next command finds no service and rebinds through ensureBound.
          musicService = Music2Service.Stub.asInterface(service);
          try {
            musicService.setCallback(callback);
          } catch (RemoteException e) {
            e.printStackTrace();
            musicService = null;
            try {
              context.unbindService(this);
            } catch (Exception ignored) {
            }
          }
          IntegrityChecker.verifyIntegrity();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
          // Detaches the callback before dropping the reference, then reports a stopped state
          // because no further updates can arrive.
          try {
            if (musicService != null) musicService.setCallback(null);
          } catch (RemoteException e) {
            e.printStackTrace();
          }
          musicService = null;
          playing = false;
          host.refreshState(false, true);
        }
      };

  /**
   * Any NetworkEvent, whatever its content, runs ensureBound on an EventBus background thread so a
   * missing or dead connection is re-established.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(NetworkEvent event) {
    ensureBound();
  }

  private void bindMusicService() {
    try {
      Intent intent = new Intent();
      // Explicit component plus BIND_AUTO_CREATE starts the service if it is not running; any
      // exception is only logged and musicService stays null.
      intent.setComponent(
          new ComponentName(
              "com.torlarex.dudu.music2", "com.torlarex.dudu.music2.service.ControllerService"));
      context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Drops a dead binder and rebinds if the music app is installed.
  private void ensureBound() {
    try {
      // A binder that no longer answers a ping belongs to a dead process, so its connection is
      // unbound and the reference cleared before rebinding is considered.
      if (musicService != null && !musicService.asBinder().pingBinder()) {
        context.unbindService(serviceConnection);
        musicService = null;
      }
    } catch (Exception ignored) {

    }
    // Binds only when the player package is installed and no service is held; while a service is
    // held, this call does nothing.
    if (AppIconLoader.getInstance().isInstalled("com.torlarex.dudu.music2") && musicService == null) {
      bindMusicService();
    }
  }

  /**
   * Written only by onPlayingChanged and onServiceDisconnected; pause() reads it to decide whether
   * to call the service.
   */
  private boolean playing = false;

  @Override
  public void next() {
    runWhenBound(() -> {
      Music2Service service = musicService;
      if (service != null) {
        service.next();
      } else {
        ensureBound();
      }
    });
  }

  @Override
  public void pause() {
    // When not known to be playing, pause is dropped entirely and, unlike the other commands, does
    // not trigger a reconnect.
    if(playing){
      runWhenBound(() -> {
        Music2Service service = musicService;
        if (service != null) {
          service.pause();
        } else {
          ensureBound();
        }
      });
    }
  }

  @Override
  public void play() {
    runWhenBound(() -> {
      Music2Service service = musicService;
      if (service != null) {
        service.play();
      } else {
        ensureBound();
      }
    });
  }

  @Override
  public void previous() {
    runWhenBound(() -> {
      Music2Service service = musicService;
      if (service != null) {
        service.previous();
      } else {
        ensureBound();
      }
    });
  }

  /**
   * Runs on an AppExecutor thread. If the binder answers a ping, the command runs; if the ping
   * fails or the command throws, the connection is unbound and ensureBound rebinds, and the
   * command itself is not repeated afterwards.
   */
  private void runWhenBound(RemoteRunnable runnable) {
    AppExecutor.getInstance().execute(() -> {
      try {
        if (musicService != null && musicService.asBinder().pingBinder()) {
          runnable.run();
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Unbind exceptions are swallowed because the connection may already be unbound or never
      // have been bound.
      try {
        context.unbindService(serviceConnection);
      } catch (Exception ignored) {

      }
      ensureBound();
    });
  }

  @Override
  public void destroy() {
    try {
      context.unbindService(serviceConnection);
    } catch (Exception ignored) {
    }
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void init(Context context, PluginConfig config) {
    super.init(context, config);
    SignatureGuard.verifySignature();
    // Built before bindMusicService so callbacks never see a null controller.
    controller = new LyricsManager(host);
    bindMusicService();
    EventBus.getDefault().register(this);
    // Reports an analytics event tagged with this app type's key.
    MobclickAgent.onEvent(context, "protocl_music", MusicAppType.DUDUMUSIC2.getKey());
  }

  @Override
  public String getPackageName() {
    return "com.torlarex.dudu.music2";
  }

  @Override
  public String getName() {
    return "DC音乐";
  }
}
