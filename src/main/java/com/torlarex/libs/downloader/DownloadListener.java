package com.torlarex.libs.downloader;

/**
 * Events of one download task, named by its task id. Sizes are in bytes.
 */
public interface DownloadListener {

    void onStart(String taskId);

    /**
     * filePath is the file being written.
     */
    void onProgress(String taskId, String filePath, long totalSize, long loadedSize);

    void onPause(String taskId, long totalSize, long loadedSize);

    /**
     * message says what went wrong; the bytes loaded so far stay in the file.
     */
    void onError(String taskId, String message, long totalSize, long loadedSize);

    void onComplete(String taskId);

    void onCancel(String taskId);
}
