package com.torlarex.fyt7862.base.rservice.warp.btphone.r;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

/**
 * A command to the Bluetooth phone app.
 */
public class MCmd extends BridgeMessage {
    public static final String CMD = "01";

    @Override
    public String wcmd() {
        return CMD;
    }
}
