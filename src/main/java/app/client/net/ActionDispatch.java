/*
 * Holds one static method per StatusListener event; NetClient's default listener forwards each
 * event here, passing itself.
 */
package app.client.net;

public final class ActionDispatch {
    public static void dispatchOtherLogin(StatusListener l) {}
    public static void dispatchDeviceCmd(StatusListener l, byte cmd) {}
    public static void dispatchState(StatusListener l, ConnectionState state) {}
    public static void dispatchFailure(StatusListener l, FailureReason reason) {}
    public static void dispatchTripStateChanged(StatusListener l, boolean tripActive) {}
}
