package com.torlarex.carlauncher.mini.ex.plugin.message.event;

import com.torlarex.carlauncher.mini.ex.plugin.message.MessageType;

/**
 * A notice posted on the event bus; the type says what happened.
 */
public class MessageEvent {

    private final MessageType type;

    public MessageEvent(MessageType type) {
        this.type = type;
    }

    public MessageType getType() {
        return type;
    }
}
