package app.client.net;

/**
 * Callbacks run on whichever thread raises them: event loop, scheduler, executor or caller.
 */
public interface StatusListener {
    void onEvent();
    void onCode(byte code);
    void onState(ConnectionState state);
    void onFailure(FailureReason reason);
    void onFlag(boolean flag);
}
