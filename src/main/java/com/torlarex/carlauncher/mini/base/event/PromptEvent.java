package com.torlarex.carlauncher.mini.base.event;

/**
 * Posted when a top-bar icon's show setting changes; the type says which icon.
 */
public class PromptEvent {
    public enum Type {
        HUD, OBD, FWD, FK, TY, NIO, HELPER, WIFI, LOCATION, MOUNT, PERSION, SJ, SET
    }

    private Type type;

    public PromptEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
