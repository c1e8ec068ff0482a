package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when a top-bar setting changes; the type says which one.
 */
public class SettingsEvent {

    public enum Type {
        TIME, FXHB
    }

    public Type type;

    public SettingsEvent(Type type) {
        this.type = type;
    }
}
