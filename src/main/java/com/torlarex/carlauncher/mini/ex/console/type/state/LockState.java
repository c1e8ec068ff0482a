/*
 * Holds one boolean flag, false by default; setEnabled returns this to allow chained calls.
 */
package com.torlarex.carlauncher.mini.ex.console.type.state;

public class LockState {

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public LockState setEnabled(boolean val) {
        this.enabled = val;
        return this;
    }
}
