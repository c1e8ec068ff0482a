package com.torlarex.carlauncher.mini.ex.download;

import d.c0;
import d.v;

import e.h;
import e.l;
import e.s;

/**
 * 计数响应体类，用于带进度报告地处理HTTP响应。
 * 包装原始的响应体并报告读取进度。
 */
public class CountingResponseBody extends c0 {

    /**
     * 要包装的原始响应体
     */
    private final c0 responseBody;
    /**
     * 进度更新监听器
     */
    private final ProgressListener listener;
    /**
     * 缓冲数据源，用于带进度地读取数据
     */
    private e.e_2 bufferedSource;

    /**
     * 创建一个新的计数响应体。
     */
    public CountingResponseBody(c0 responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 返回内容的长度。
     */
    @Override
    public long j() {
        return responseBody.j();
    }

    /**
     * 返回内容的媒体类型。
     */
    @Override
    public v k() {
        return responseBody.k();
    }

    /**
     * 返回内容的缓冲数据源。
     * 使用包装后的数据源，在每次读取操作后报告进度。
     */
    @Override
    public e.e_2 l() {
        if (bufferedSource == null) {
            // Wrapped once and cached, so repeated calls share one read position and one running
            // byte total.
            bufferedSource = l.a(wrapSource(responseBody.l()));
        }
        return bufferedSource;
    }

    /**
     * 包装原始数据源，添加进度报告功能。
     * 每次读取数据后报告已读取的字节总数。
     */
    private s wrapSource(s source) {
        return new h(source) {
            /** 当前已读取的总字节数 */
            long totalBytesRead = 0;

            @Override
            public long a(e.c_2 sink, long byteCount) {
                long bytesRead = super.a(sink, byteCount);
                // A read result of -1 adds nothing to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    // done is true only on the read that returns -1. The total passed is whatever
                    // the wrapped body's j() returns at that moment.
                    listener.onProgress(totalBytesRead, responseBody.j(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
