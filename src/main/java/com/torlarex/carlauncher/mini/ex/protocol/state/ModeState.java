/*
 * Carries whether the selected key protocol is enabled; ProtocolManager reuses and reposts one
 * instance on each change.
 */
package com.torlarex.carlauncher.mini.ex.protocol.state;

public class ModeState extends ProtocolState {

    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public ModeState setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
