/*
 * Routes play, pause, next and previous to the plugin built for the current MusicAppType, and
 * receives that plugin's reports through its PluginConfig methods. init stores the context and
 * schedules refreshProtocol, which on the executor destroys any old plugin, then builds and inits
 * the new one and posts a play-state event. Each report updates one cached event object in place
 * and posts it. addListener hands the cached objects to a new subscriber, so it can draw the
 * current state without waiting for the next report.
 */
package com.torlarex.carlauncher.mini.ex.music;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventCoverRefresh;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventPlayState;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicNameEvent;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicTitleEvent;
import com.torlarex.carlauncher.mini.ex.music.model.ProgressEvent;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.DuduMusicPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.KugouCarPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.KugouMobilePlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.NeteaseMusicPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.NeutronMusicPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.SystemMusicPlugin;
import com.torlarex.carlauncher.mini.ex.plugin.music.plugin.ViperMusicPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that owns the plugin of the selected MusicAppType. Plugin reports become events,
 * cached so that addListener can replay them to late subscribers.
 */
public class MusicController extends ContextEx implements PluginConfig {
    /**
     * Held by refreshProtocol for the whole plugin swap.
     */
    private final byte[] lock = new byte[0];
    /**
     * Null until the first refreshProtocol task has run; the transport methods and getters check
     * for that.
     */
    private BasePlugin plugin;
    /**
     * info and flags exist from the start, so addListener always replays them; the other four are
     * created on their first report.
     */
    private final PMusicRefreshInfo info = new PMusicRefreshInfo();
    private final PMusicEventFlags flags = new PMusicEventFlags();
    private PMusicEventCoverRefresh cover;
    private PMusicTitleEvent lyrics;
    private PMusicNameEvent line;
    private ProgressEvent progress;

    private MusicController() {
    }

    public static MusicController getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        long now = System.currentTimeMillis();
        setContext(context);
        // Only queues the plugin build, so the logged time excludes it.
        refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - now));
    }

    /**
     * On the executor and under the lock, the old plugin is destroyed before the new one is built.
     */
    public void refreshProtocol() {
        AppExecutor.getInstance().execute(() -> {
            synchronized (lock) {
                // Destroying first undoes the old plugin's registrations before the new plugin
                // registers its own.
                if (plugin != null) {
                    plugin.destroy();
                }
                // Each type maps to one plugin class; DUDUMUSIC2 reaches the default branch.
                switch (MusicAppType.getCurrent()) {
                    case KUGOUCARMUSIC:
                        plugin = new KugouCarPlugin();
                        break;
                    case KUGOUMUSIC:
                        plugin = new KugouMobilePlugin();
                        break;
                    case WYMUSIC:
                        plugin = new NeteaseMusicPlugin();
                        break;
                    case NEURTONMUSIC:
                        plugin = new NeutronMusicPlugin();
                        break;
                    case ZXMUSIC:
                        plugin = new SystemMusicPlugin();
                        break;
                    case VIPERMUSIC:
                        plugin = new ViperMusicPlugin();
                        break;
                    default:
                        plugin = new DuduMusicPlugin();
                        break;
                }
                // Passing this as the PluginConfig is what routes the plugin's reports into the
                // refresh and set methods below.
                plugin.init(getContext(), this);
                Logger.log(MusicController.class, "refreshProtocol:" + plugin);
                // Tells subscribers that the plugin was replaced.
                post(new PMusicEventPlayState());
            }
        });
    }

    public void play() {
        if (plugin != null) {
            plugin.play();
        }
    }

    public void pause() {
        if (plugin != null) {
            plugin.pause();
        }
    }

    public void next() {
        if (plugin != null) {
            plugin.next();
        }
    }

    public void previous() {
        if (plugin != null) {
            plugin.previous();
        }
    }

    /**
     * Decides by the last state the plugin reported.
     */
    public void playOrPause() {
        // For example, if the last refreshState said playing was true, this pauses.
        if (flags.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Name of the music app, empty before the first plugin is built.
     */
    public String getTitle() {
        return plugin != null ? plugin.getName() : "";
    }

    public String getCurrentPackage() {
        return plugin != null ? plugin.getPackageName() : null;
    }

    /**
     * Replays cached state: info, flags, then cover, lyrics, lyric line and progress once known.
     */
    public void addListener(ItemsListener listener) {
        // The list is built fresh for each call, but it holds the live cached objects, which later
        // reports keep changing.
        List<Object> items = new ArrayList<>();
        items.add(info);
        items.add(flags);
        if (cover != null) {
            items.add(cover);
        }
        if (lyrics != null) {
            items.add(lyrics);
        }
        if (line != null) {
            items.add(line);
        }
        if (progress != null) {
            items.add(progress);
        }
        // The listener is called on the caller's thread, before this method returns.
        listener.onItemsLoaded(items);
    }

    @Override
    public void refreshInfo(String title, String artist, boolean loaded) {
        // The same instance is updated and posted each time, so a subscriber that kept an earlier
        // event sees the new values.
        info.setTitle(title).setArtist(artist).setLoaded(loaded);
        post(info);
    }

    @Override
    public void refreshState(boolean playing, boolean withProgress) {
        flags.setPlaying(playing).setPaused(withProgress);
        post(flags);
    }

    @Override
    public void refreshProgress(int position, int duration) {
        // Created lazily, so addListener leaves progress out until the plugin has reported
        // progress once.
        if (progress == null) {
            progress = new ProgressEvent();
        }
        progress.setPosition(position).setDuration(duration);
        post(progress);
    }

    @Override
    public void refreshCover(String url, String path) {
        if (cover == null) {
            cover = new PMusicEventCoverRefresh();
        }
        // 2 loads the URL, 3 decodes the local picture, anything else shows the default icon.
        cover.setUrl(url).setCoverBase64(path).setCoverType(url != null ? 2 : path != null ? 3 : 0);
        // For example, a null url with a path set gives type 3 and stores the path as the base64
        // field; a url wins whenever both are given, and two nulls give 0.
        post(cover);
    }

    @Override
    public void setLyrics(String text) {
        // Created on first use, so addListener leaves lyrics out until some lyric text has been
        // set.
        if (lyrics == null) {
            lyrics = new PMusicTitleEvent();
        }
        lyrics.setTitle(text);
        post(lyrics);
    }

    @Override
    public void setCurrentLine(String text) {
        // Created on first use, so addListener replays the lyric line only once one has been
        // reported.
        if (line == null) {
            line = new PMusicNameEvent();
        }
        line.setName(text);
        post(line);
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static MusicController instance = new MusicController();
    }
}
