/*
 * Adapts the stop-trip pending request to its ActionTask: a result gives the caller's callback the
 * cast response, or null when not successful; a timeout goes to CallbackHelper.notifyFailure with
 * this handler.
 */
package app.client.net;

import app.protocol.message.C2SStopNowTripRes;
import app.protocol.task.CallbackHelper;
import app.protocol.task.PendingTask;
import app.protocol.task.TaskResponse;

public final class StatusResultHandler implements PendingTask.TaskCallback {
    private final ActionTask<C2SStopNowTripRes> task;

    public StatusResultHandler(ActionTask<C2SStopNowTripRes> task) {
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
            task.getCallback().onResult(success ? (C2SStopNowTripRes) payload : null);
    }
}
