package com.torlarex.fyt7862.base.rservice;

/**
 * A request the client cannot handle; the bridge answers it with a failure carrying the message.
 */
public class BridgeException extends RuntimeException {
    public BridgeException(String message) {
        super(message);
    }
}
