/*
 * Holds one ready flag, false until set, whose setter returns the same instance so creating and
 * setting it fits in one chained expression.
 */
package com.torlarex.carlauncher.mini.ex.model;

public class BluetoothReadyEvent extends ModelBase {

    private boolean bluetoothReady = false;

    public boolean getBluetoothReady() {
        return bluetoothReady;
    }

    @Override
    public String toString() {
        return "PTyEventReady{" +
                "bluetoothReady=" + bluetoothReady +
                '}';
    }

    public BluetoothReadyEvent setBluetoothReady(boolean bluetoothReady) {
        this.bluetoothReady = bluetoothReady;
        return this;
    }

}
