/*
 * Adapts the client-info pending request to its ActionTask: a result gives the caller's callback
 * the cast response, or null when not successful; a timeout goes to CallbackHelper.notifyFailure
 * with this handler.
 */
package app.client.net;

import app.protocol.message.C2SGetClientInfoV2Res;
import app.protocol.task.CallbackHelper;
import app.protocol.task.PendingTask;
import app.protocol.task.TaskResponse;

public final class DeviceListHandler implements PendingTask.TaskCallback {
    private final ActionTask<C2SGetClientInfoV2Res> task;

    public DeviceListHandler(ActionTask<C2SGetClientInfoV2Res> task) {
        this.task = task;
    }

    @Override
    public void onTimeout() {
        CallbackHelper.notifyFailure(this);
    }

    @Override
    public final void onResult(boolean success, TaskResponse payload) {
        // With no callback set, the result is dropped.
        if (task.getCallback() != null)
            task.getCallback().onResult(success ? (C2SGetClientInfoV2Res) payload : null);
    }
}
