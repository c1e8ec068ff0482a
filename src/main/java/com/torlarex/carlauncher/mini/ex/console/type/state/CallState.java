/*
 * Holds one boolean flag that is fixed at construction and has no setter.
 */
package com.torlarex.carlauncher.mini.ex.console.type.state;

public class CallState {

    public CallState(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }
}
