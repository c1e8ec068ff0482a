/*
 * Immutable pair of an integer value and an enabled flag, both set once in the constructor.
 */
package com.torlarex.carlauncher.mini.view.activity.set.event;

public class ValueFlag {
    private int value;
    private boolean enabled;

    public ValueFlag(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    public int getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
