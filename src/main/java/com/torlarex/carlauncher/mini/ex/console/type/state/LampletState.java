/*
 * Mutable boolean flag holder whose setter returns the same instance for chaining.
 */
package com.torlarex.carlauncher.mini.ex.console.type.state;

public class LampletState {

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public LampletState setEnabled(boolean val) {
        this.enabled = val;
        return this;
    }
}
