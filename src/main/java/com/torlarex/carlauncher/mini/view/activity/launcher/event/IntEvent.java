/*
 * Wraps one int fixed at construction and exposes it read-only.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.event;

public class IntEvent {
    private int value;


    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
