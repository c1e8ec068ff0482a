/*
 * Finds a cover image URL for a track and hands it to the PluginConfig through refreshCover. It
 * checks a local database cache keyed by title plus album first, and falls back to a QQ Music
 * search when nothing is cached. A static loading flag lets only one lookup run at a time, so
 * calls made while one is in flight return at once and are dropped. The database and network work
 * runs on the AppExecutor pool, while the cached branch switches to the main thread to load the
 * image with Glide.
 */
package com.torlarex.carlauncher.mini.ex.music;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.CoverTemp;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.QQMusicWebService;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.res.SearchRes;

public class CoverLoader {
    /**
     * Set under the class lock and cleared by whichever branch finishes. It is volatile so the
     * clears made on the callback or main thread are seen by the next caller.
     */
    public static volatile boolean loading;

    public static void loadCover(String title, String album, Context context, PluginConfig config){
        // The check and the set share one lock, so two callers cannot both see false and start
        // parallel lookups.
        synchronized (CoverLoader.class) {
            if (loading) {
                return;
            }
            loading = true;
        }
        AppExecutor.getInstance().execute(() -> {
            // For example, title "Song" with album "Best" gives the key "SongBest", and a null
            // album gives just "Song".
            String key = title;
            if(album != null) {
                key = key + album;
            }
            CoverTemp coverTemp = DbManage.self().get(CoverTemp.class, key);
            if(coverTemp == null){
                String finalKey = key;
                QQMusicWebService.searchMusic(key, 1, new QQMusicWebService.CommonCallback<SearchRes>() {
                    @Override
                    public void callback(SearchRes res) {
                        // Only a result code of 0 with a non-empty song list is used, and only the
                        // first hit's album id becomes the picture URL. The flag is cleared
                        // whether or not a cover was found.
                        if(res != null && res.getCode() == 0){
                            if(res.getData() != null && res.getData().getSong() != null &&
                                    res.getData().getSong().getList() != null && res.getData().getSong().getList().size() > 0){
                                SearchRes.SongItem item = res.getData().getSong().getList().get(0);
                                String url = QQMusicWebService.picUrl(item.getAlbumid());
                                config.refreshCover(url, null);
                                // Caching the URL makes the next call for the same key take the
                                // Glide branch instead of searching again.
                                DbManage.self().insert(new CoverTemp().setKey(finalKey).setUrl(url));
                            }
                        }
                        loading = false;

                    }
                });
            } else {
                String finalKey1 = key;
                // Glide.with and into are called on the main thread.
                AppExecutor.getInstance().postToMain(() -> {
                    Glide.with(context).load(coverTemp.getUrl()).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed load clears the cover and deletes the cached row, so the
                            // next call for this key searches again.
                            config.refreshCover(null, null);
                            DbManage.self().delete(new CoverTemp().setKey(finalKey1));
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            config.refreshCover(coverTemp.getUrl(), null);
                        }
                    });
                    // Cleared once the request has started, not when Glide finishes, so a new
                    // lookup may begin while this image is still loading.
                    loading = false;
                });
            }
        });
    }
}
