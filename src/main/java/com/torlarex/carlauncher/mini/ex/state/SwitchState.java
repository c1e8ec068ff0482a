/*
 * Read-only holder for one on/off flag fixed at construction.
 */
package com.torlarex.carlauncher.mini.ex.state;

public class SwitchState {

    private boolean enabled;

    public SwitchState(String name, boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
