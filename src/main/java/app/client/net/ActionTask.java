/*
 * Handle that NetClient's request methods return: the caller sets a callback, and the result
 * handler reads it when the response or timeout arrives.
 */
package app.client.net;

public abstract class ActionTask<T> {
    private Callback<T> callback;
    /**
     * Holds Short.MIN_VALUE until NetClient writes the request id on the scheduler thread;
     * nextRequestId never yields that value, so it marks a task not yet sent.
     */
    short taskId = Short.MIN_VALUE;

    /**
     * 设置完成回调
     */
    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * 获取任务 ID
     */
    public short getTaskId() {
        return taskId;
    }

    @Override
    public String toString() {
        return "ActionTask(callback=" + getCallback() + ", taskId=" + getTaskId() + ")";
    }

    /**
     * 获取当前回调
     */
    public Callback<T> getCallback() {
        return callback;
    }

    /**
     * 回调接口
     *
     * @param <T> 返回数据类型
     */
    public interface Callback<T> {
        /**
         * 请求完成回调
         *
         * @param response 返回结果（成功时为数据，失败时为null）
         */
        void onResult(T response);

    }
}
