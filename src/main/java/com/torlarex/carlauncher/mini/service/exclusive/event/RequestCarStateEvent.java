package com.torlarex.carlauncher.mini.service.exclusive.event;

/**
 * Asks the CAN extension service to post its state again; type 100 asks for the ready flags.
 */
public class RequestCarStateEvent {
    private final int type;

    public RequestCarStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
