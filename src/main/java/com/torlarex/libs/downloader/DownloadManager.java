/*
 * Downloads files over HTTP with OkHttp on a three-thread pool, keeping all state in static maps
 * keyed by task id, shared across the process. A task is registered with addRequest and given
 * listeners. start builds the call, records it in running and queues run, which streams the body
 * into the file and updates the request's sizes. A later start uses those sizes to continue with a
 * Range header. pause cancels the call; completion or cancel drops the task. init or
 * start(Context) must run before start(String), because they create the pool and the client.
 */
package com.torlarex.libs.downloader;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs download tasks by task id on a small pool, continuing partial files with a Range request.
 * Each task has one listener (setListener) and any number of watchers (addListener); both get
 * every event.
 */
public class DownloadManager {

    /**
     * requests holds tasks not yet finished or cancelled. running holds the in-flight call for
     * each task, and start checks it to refuse a second run.
     */
    private static final Map<String, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static final Map<String, DownloadListener> owners = new ConcurrentHashMap<>();
    private static final Map<String, List<DownloadListener>> watchers = new ConcurrentHashMap<>();
    private static final Map<String, Call> running = new ConcurrentHashMap<>();
    private static ExecutorService executor;
    private static OkHttpClient client;

    public static synchronized void init(Context context) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
    }

    /**
     * Makes the manager ready to continue stored downloads.
     */
    public static void start(Context context) {
        init(context);
    }

    public static void addRequest(DownloadRequest request) {
        requests.put(request.getTaskId(), request);
    }

    public static void setListener(String taskId, DownloadListener listener) {
        owners.put(taskId, listener);
    }

    public static void addListener(String taskId, DownloadListener listener) {
        watchers.computeIfAbsent(taskId, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static void removeListener(String taskId, DownloadListener listener) {
        List<DownloadListener> list = watchers.get(taskId);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void start(String taskId) {
        DownloadRequest request = requests.get(taskId);
        // Ignores unknown ids and tasks that already have a call in running, so start or resume on
        // a running task does nothing.
        if (request == null || running.containsKey(taskId)) {
            return;
        }
        Call call;
        try {
            call = client.newCall(newRequest(request));
        } catch (IllegalArgumentException badUrl) {
            for (DownloadListener l : listeners(taskId)) {
                l.onError(taskId, String.valueOf(badUrl.getMessage()), request.totalSize, request.loadedSize);
            }
            return;
        }
        running.put(taskId, call);
        executor.execute(() -> run(request, call));
    }

    public static void resume(String taskId) {
        start(taskId);
    }

    public static void pause(String taskId) {
        // Because pause removes the call first, run's later running.remove(taskId, call) does
        // nothing, and a new start may begin at once.
        Call call = running.remove(taskId);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Stops the task and forgets it and its listeners; the file is left to the caller.
     */
    public static void cancel(String taskId) {
        // Listeners are told onCancel before their map entries are removed, so they still receive
        // it.
        pause(taskId);
        requests.remove(taskId);
        for (DownloadListener l : listeners(taskId)) {
            l.onCancel(taskId);
        }
        owners.remove(taskId);
        watchers.remove(taskId);
    }

    private static Request newRequest(DownloadRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        File file = new File(request.getFile());
        // Continues only when the file holds exactly the counted bytes. With 1000 loaded and a
        // file length of 1000, it sends Range bytes=1000-; with a 900-byte file, it restarts from
        // 0.
        if (request.loadedSize > 0 && file.length() == request.loadedSize) {
            builder.header("Range", "bytes=" + request.loadedSize + "-");
        } else {
            request.loadedSize = 0;
        }
        return builder.build();
    }

    private static void run(DownloadRequest request, Call call) {
        String taskId = request.getTaskId();
        for (DownloadListener l : listeners(taskId)) {
            l.onStart(taskId);
        }
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // A 200 answer to a Range request carries the whole file, so writing restarts at 0.
            if (response.code() != 206) {
                request.loadedSize = 0;
            }
            // Total is the resume offset plus the body length: 1000 loaded plus a 4000-byte body
            // gives 5000. An unknown length (-1) leaves total at -1 until completion.
            request.totalSize = body.contentLength() < 0 ? -1 : request.loadedSize + body.contentLength();
            File file = new File(request.getFile());
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                // Cuts the file to the resume point, so no bytes beyond it are kept; on a restart,
                // this discards the whole old file.
                out.setLength(request.loadedSize);
                out.seek(request.loadedSize);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    request.loadedSize += n;
                    for (DownloadListener l : listeners(taskId)) {
                        l.onProgress(taskId, request.getFile(), request.totalSize, request.loadedSize);
                    }
                }
            }
            request.totalSize = request.loadedSize;
            // The two-argument remove clears only this call, leaving a newer call for the same id
            // in place.
            running.remove(taskId, call);
            requests.remove(taskId);
            for (DownloadListener l : listeners(taskId)) {
                l.onComplete(taskId);
            }
            owners.remove(taskId);
            watchers.remove(taskId);
        } catch (Exception e) {
            running.remove(taskId, call);
            for (DownloadListener l : listeners(taskId)) {
                // pause cancels the call, which makes execute or read throw. A cancelled call is
                // reported as a pause and anything else as an error. The request stays registered,
                // so start can resume from loadedSize.
                if (call.isCanceled()) {
                    l.onPause(taskId, request.totalSize, request.loadedSize);
                } else {
                    l.onError(taskId, String.valueOf(e.getMessage()), request.totalSize, request.loadedSize);
                }
            }
        }
    }

    /**
     * Builds a fresh list for each event, the owner first and then the watchers, so a listener may
     * add or remove listeners during a callback without affecting this delivery.
     */
    private static List<DownloadListener> listeners(String taskId) {
        List<DownloadListener> list = new CopyOnWriteArrayList<>();
        DownloadListener owner = owners.get(taskId);
        if (owner != null) {
            list.add(owner);
        }
        List<DownloadListener> more = watchers.get(taskId);
        if (more != null) {
            list.addAll(more);
        }
        return list;
    }
}
