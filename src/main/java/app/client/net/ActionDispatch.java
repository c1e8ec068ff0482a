package app.client.net;

/**
 * NetClient's default listener forwards each StatusListener event to the matching method here,
 * passing itself.
 */
public final class ActionDispatch {
    public static void dispatchVoid(StatusListener l) {}
    public static void dispatchByte(StatusListener l, byte code) {}
    public static void dispatchState(StatusListener l, ConnectionState state) {}
    public static void dispatchFailure(StatusListener l, FailureReason reason) {}
    public static void dispatchFlag(StatusListener l, boolean v) {}
}
