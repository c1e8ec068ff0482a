package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when a card setting changes; the type says which widget card, null for the music card settings.
 */
public class SettingChangeEvent {

    public enum Type {
        MAX_WIDGET1, MAX_WIDGET2
    }

    private Type type;

    public SettingChangeEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
