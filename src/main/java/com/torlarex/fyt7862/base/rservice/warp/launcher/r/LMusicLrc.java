package com.torlarex.fyt7862.base.rservice.warp.launcher.r;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

/**
 * Lyrics of the current song, for the launcher.
 */
public class LMusicLrc extends BridgeMessage {
    public static final String CMD = "02";

    @Override
    public String wcmd() {
        return CMD;
    }
}
