package com.torlarex.fyt7862.base.rservice.warp.btphone.s;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

/**
 * The Bluetooth phone app's reply with its settings.
 */
public class MGetConfigRes extends BridgeMessage {
    public static final String CMD = "A2";

    @Override
    public String wcmd() {
        return CMD;
    }
}
