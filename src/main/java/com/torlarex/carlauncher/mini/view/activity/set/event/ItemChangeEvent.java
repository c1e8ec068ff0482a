package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when the widget of a widget card changes; the type says which card.
 */
public class ItemChangeEvent {

    public enum WidgetType {
        WIDGET1, WIDGET2, MINI_WIDGET1, MINI_WIDGET2
    }

    private WidgetType type;

    public ItemChangeEvent(WidgetType type) {
        this.type = type;
    }

    public WidgetType getType() {
        return type;
    }
}
