/*
 * Converts launcher bridge messages to and from strings made of a command prefix followed by a
 * JSON object, using the shared JsonCodec.codec for the JSON part. encoded builds that string and
 * decode splits it back, and both return null while no codec is set.
 */
package com.torlarex.fyt7862.base.rservice.warp.launcher;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;
import com.torlarex.fyt7862.base.rservice.JsonCodec;
import com.torlarex.fyt7862.base.rservice.warp.launcher.r.LMusicInfo;
import com.torlarex.fyt7862.base.rservice.warp.launcher.r.LMusicLrc;

public class LauncherWarpConvert {
    public static BridgeMessage decode(String in) {
        if (JsonCodec.codec == null) {
            return null;
        }

        // Everything before the first brace is the command, e.g. "01{\"title\":\"a\"}" gives cmd
        // "01" and body {"title":"a"}. With no brace, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        int index = in.indexOf("{");
        String cmd = in.substring(0, index);
        String body = in.substring(index);

        switch (cmd) {
            case LMusicInfo.CMD: {
                return JsonCodec.codec.fromJson(body, LMusicInfo.class);
            }
            case "02": {
                return JsonCodec.codec.fromJson(body, LMusicLrc.class);
            }
            // An unknown prefix yields null rather than an exception.
            default: {
                return null;
            }
        }
    }

    public static String encoded(BridgeMessage msg) {
        if (JsonCodec.codec == null || msg == null) {
            return null;
        }

        return msg.wcmd() + JsonCodec.codec.toJson(msg);
    }
}
