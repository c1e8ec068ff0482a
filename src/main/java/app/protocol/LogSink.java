/*
 * Single-method sink that every decoder and encoder here writes its log text to.
 */
package app.protocol;

/**
 * 简单的日志输出接口
 */
public interface LogSink {
    void log(String message);
}
