/*
 * Carries one boolean flag, publicly mutable, as an event payload.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.event;

public class BooleanEvent {
    public boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }

}
