/*
 * Mutable on/off holder whose setter returns this for chaining.
 */
package com.torlarex.carlauncher.mini.event;

public class Flag {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public Flag setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
