package com.torlarex.fyt7862.base.rservice;

/**
 * One message of the OS bridge. On the wire it is its command code wcmd() followed by its JSON
 * body, e.g. "01{...}".
 */
public abstract class BridgeMessage {
    public abstract String wcmd();
}
