/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. Length and media type come
 * straight from the wrapped body. source() returns a buffered source over a forwarding source that
 * adds each read's byte count to a running total and calls the listener after every read,
 * including the final end-of-stream read.
 */
package com.torlarex.carlauncher.mini.ex.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

/**
 * 计数响应体类，用于带进度报告地处理HTTP响应。
 * 包装原始的响应体并报告读取进度。
 */
public class CountingResponseBody extends ResponseBody {

    /**
     * 要包装的原始响应体
     */
    private final ResponseBody responseBody;
    /**
     * 进度更新监听器
     */
    private final ProgressListener listener;
    /**
     * 缓冲数据源，用于带进度地读取数据
     */
    private BufferedSource bufferedSource;

    /**
     * 创建一个新的计数响应体。
     */
    public CountingResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 返回内容的长度。
     */
    @Override
    public long contentLength() {
        // OkHttp gives -1 when the size is unknown, and that value then reaches the listener as
        // the total.
        return responseBody.contentLength();
    }

    /**
     * 返回内容的媒体类型。
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 返回内容的缓冲数据源。
     * 使用包装后的数据源，在每次读取操作后报告进度。
     */
    @Override
    public BufferedSource source() {
        // The buffered source is built once and cached, so every caller reads the same stream and
        // shares one running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装原始数据源，添加进度报告功能。
     * 每次读取数据后报告已读取的字节总数。
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            /** 当前已读取的总字节数 */
            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which is not added. For example, reads of 8192, 8192
                // and 100 bytes followed by -1 report 8192, 16384, 16484 and 16484, with done true
                // on the last.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    // done is true only on the read that returns -1. The total passed is whatever
                    // the wrapped body's contentLength() returns at that moment.
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
