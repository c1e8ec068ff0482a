package com.torlarex.carlauncher.mini.ex.download;

import d.f_2;

/**
 * 用于接收进度更新的监听器接口。
 * 继承自f_2接口，提供进度报告功能。
 */
public interface ProgressListener extends f_2 {

    /**
     * 当操作进度更新时调用。
     *
     * @param bytesRead     已读取的字节数
     * @param contentLength 预期的总字节数
     * @param done          如果这是最后一次更新操作则为true
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
