/*
 * Reports failure through a callback by calling onResult(false, null), passing no response.
 */
package app.protocol.task;

public final class CallbackHelper {

    public static void notifyFailure(PendingTask.TaskCallback callback) {
        callback.onResult(false, null);
    }

}
