package com.torlarex.fyt7862.base.rservice.warp.music.r;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

/**
 * A command to the music app.
 */
public class MCmd extends BridgeMessage {
    public static final String CMD = "01";

    @Override
    public String wcmd() {
        return CMD;
    }
}
