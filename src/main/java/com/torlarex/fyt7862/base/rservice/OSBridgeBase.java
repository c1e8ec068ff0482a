package com.torlarex.fyt7862.base.rservice;

/**
 * Base of a bridge client: the subclass picks the message family by its WarpConvert.
 */
public abstract class OSBridgeBase {
    /**
     * The message of "<wcmd>{json}", or null for an unknown wcmd.
     */
    public abstract BridgeMessage decode(String msg);

    public abstract String encode(BridgeMessage msg);
}
