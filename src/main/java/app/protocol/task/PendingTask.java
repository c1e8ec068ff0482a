/*
 * Tracks a request awaiting its response: the request's task id, its creation time in epoch
 * milliseconds, and a TaskCallback, set afterwards, that receives either onResult or onTimeout.
 */
package app.protocol.task;

public class PendingTask<REQ extends TaskRequest, RES extends TaskResponse> {

    /**
     * 任务编号
     */
    private short taskId;

    /**
     * 回调方法
     */
    private TaskCallback<RES> callback;

    /**
     * 创建时间
     */
    private long createdAt;

    public PendingTask(REQ req) {
        // The id is copied once, so later changes to the request's id are not seen here.
        this.taskId = req.getTaskId();
        this.createdAt = System.currentTimeMillis();
    }

    public TaskCallback<RES> getCallback() {
        return callback;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public short getTaskId() {
        return taskId;
    }

    public PendingTask<REQ, RES> setCallback(TaskCallback<RES> callback) {
        this.callback = callback;
        return this;
    }

    public interface TaskCallback<RES extends TaskResponse> {
        void onResult(boolean isSuccess, RES res);

        void onTimeout();
    }
}
