package com.torlarex.fyt7862.base.rservice.warp.btphone.r;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

/**
 * Asks the Bluetooth phone app to reload its settings.
 */
public class MRefreshConfig extends BridgeMessage {
    public static final String CMD = "02";

    @Override
    public String wcmd() {
        return CMD;
    }
}
