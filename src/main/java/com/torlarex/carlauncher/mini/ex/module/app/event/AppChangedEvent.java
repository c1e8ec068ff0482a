package com.torlarex.carlauncher.mini.ex.module.app.event;

/**
 * An app entry changed (installed, removed, icon or label); clazz names it, null means the whole
 * list was reloaded.
 */
public class AppChangedEvent {

    private final String clazz;

    public AppChangedEvent(String clazz) {
        this.clazz = clazz;
    }

    public String getClazz() {
        return clazz;
    }
}
