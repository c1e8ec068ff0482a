/*
 * Mutable holder for one boolean flag; the setter returns this so calls can be chained.
 */
package com.torlarex.carlauncher.mini.ex.console.type.state;

public class AccState {

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public AccState setEnabled(boolean val) {
        this.enabled = val;
        return this;
    }
}
