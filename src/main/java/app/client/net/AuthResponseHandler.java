/*
 * Adapts the register request's pending-task callback to a NetClient.AuthHandler, passing the
 * success flag and the response cast to C2SRegisterRes; a timeout goes to
 * CallbackHelper.notifyFailure with this handler.
 */
package app.client.net;

import app.protocol.message.C2SRegisterRes;
import app.protocol.task.CallbackHelper;
import app.protocol.task.PendingTask;
import app.protocol.task.TaskResponse;

public final class AuthResponseHandler implements PendingTask.TaskCallback {
    private final NetClient.AuthHandler handler;

    public AuthResponseHandler(NetClient.AuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTimeout() {
        CallbackHelper.notifyFailure(this);
    }

    @Override
    public final void onResult(boolean success, TaskResponse payload) {
        handler.onRegisterResult(success, (C2SRegisterRes) payload);
    }
}
