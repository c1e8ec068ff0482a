/*
 * Singleton that runs work on the main thread, on a two-thread scheduled pool and on a worker
 * pool, and serves as the network client's Scheduler. init must run first: until then the handler
 * and pools are null, and every call throws NullPointerException. Delayed main-thread work waits
 * on the scheduled pool and then posts to the handler.
 */
package com.torlarex.carlauncher.mini.common;

import android.os.Handler;
import android.os.Looper;

import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.AppCheck13;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.client.net.Scheduler;

public class AppExecutor implements Scheduler {

    private ScheduledExecutorService scheduledPool;
    private ExecutorService workerPool;
    private Handler mainHandler;

    public static AppExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AppExecutor INSTANCE = new AppExecutor();
    }

    private AppExecutor() {
    }

    public void init() {
        long beginTime = System.currentTimeMillis();
        ThemeManager.init();
        // The no-argument Handler binds to the calling thread's Looper, so init must run on the
        // main thread for main-thread posting to reach it.
        mainHandler = new Handler();
        scheduledPool = new ScheduledThreadPoolExecutor(2);
        // Because the queue is unbounded, tasks wait once five threads are busy, and no thread
        // beyond the core five is created.
        workerPool = new ThreadPoolExecutor(5, 20, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        Logger.log(this, "init time:" + (System.currentTimeMillis() - beginTime));
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Unlike postToMain, this ignores a null task and runs the task inline when already on the
     * main thread.
     */
    public void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        schedule(() -> mainHandler.post(runnable), delay);
        AppSignatureGuardAsync.verifyAppSignatureThen(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        workerPool.execute(runnable);
        AppSignatureGuardAsync.verifyAppSignatureThen(runnable);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable runnable, long delay) {
        AppCheck13.check();
        return scheduledPool.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long delay) {
        AppSignatureGuardAsync.verifyAppSignatureThen(runnable);
        // This uses a fixed delay, not a fixed rate: a 300 ms task with delay 1000 starts again
        // about 1300 ms after its previous start.
        return scheduledPool.scheduleWithFixedDelay(runnable, initialDelay, delay, TimeUnit.MILLISECONDS);
    }
}
