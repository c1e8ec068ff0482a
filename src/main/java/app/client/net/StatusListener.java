/*
 * Receives NetClient's connection, authentication failure, device-command and trip events.
 */
package app.client.net;

public interface StatusListener {
    void onOtherLogin();
    void onDeviceCmd(byte cmd);
    void onState(ConnectionState state);
    void onFailure(FailureReason reason);
    void onTripStateChanged(boolean tripActive);
}
