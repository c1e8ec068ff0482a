package com.torlarex.fyt7862.base.rservice.warp.music.s;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

/**
 * The music app's reply with the lyrics of the current song.
 */
public class MGetMusicLrcRes extends BridgeMessage {
    public static final String CMD = "A2";

    @Override
    public String wcmd() {
        return CMD;
    }
}
