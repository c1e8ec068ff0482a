package com.torlarex.carlauncher.mini.ex.core.download;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.libs.downloader.DownloadManager;

/**
 * Sets up the downloader at start, so stored downloads (DownloadItem rows) can be continued and
 * new ones enqueued through DownloadHelper.
 */
public class DownloadCenter extends ContextEx {

    public static DownloadCenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadCenter() {
    }

    public void init(Context context) {
        long startTime = System.currentTimeMillis();
        setContext(context);
        DownloadManager.init(context);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - startTime));
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DownloadCenter INSTANCE = new DownloadCenter();
    }
}
