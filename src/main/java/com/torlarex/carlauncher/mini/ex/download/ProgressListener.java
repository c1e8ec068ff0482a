package com.torlarex.carlauncher.mini.ex.download;

import okhttp3.Callback;

/**
 * 用于接收进度更新的监听器接口。
 * 继承自okhttp3.Callback接口，提供进度报告功能。
 */
public interface ProgressListener extends Callback {

    /**
     * 当操作进度更新时调用。
     *
     * @param bytesRead     已读取的字节数
     * @param contentLength 预期的总字节数
     * @param done          如果这是最后一次更新操作则为true
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
