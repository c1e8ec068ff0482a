/*
 * Mutable boolean holder that starts disabled; its setter returns the same instance so calls can
 * chain.
 */
package com.torlarex.carlauncher.mini.common.user.model;

public class BooleanFlag {
    private boolean enabled;

    public BooleanFlag(){
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BooleanFlag setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
