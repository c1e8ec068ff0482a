/*
 * Maps music bridge messages to and from strings of a command prefix plus a JSON body, splitting
 * on the first brace like the launcher converter but with its own prefix table. The same prefix,
 * e.g. "02", means a different type in each converter, so the string must go to the converter for
 * its channel.
 */
package com.torlarex.fyt7862.base.rservice.warp.music;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;
import com.torlarex.fyt7862.base.rservice.JsonCodec;
import com.torlarex.fyt7862.base.rservice.warp.music.r.MCmd;
import com.torlarex.fyt7862.base.rservice.warp.music.r.MRefreshConfig;
import com.torlarex.fyt7862.base.rservice.warp.music.s.MGetConfigRes;
import com.torlarex.fyt7862.base.rservice.warp.music.s.MGetMusicLrcRes;

public class MusicWarpConvert {
    public static BridgeMessage decode(String in) {
        if (JsonCodec.codec == null) {
            return null;
        }

        // A missing brace makes substring(0, -1) throw StringIndexOutOfBoundsException, and a null
        // string throws NullPointerException.
        int index = in.indexOf("{");
        String cmd = in.substring(0, index);
        String body = in.substring(index);
        // Prefix comparison is exact and case-sensitive, so "a1" falls to default and returns
        // null.
        switch (cmd) {
            case "01": {
                return JsonCodec.codec.fromJson(body, MCmd.class);
            }
            case MGetConfigRes.CMD: {
                return JsonCodec.codec.fromJson(body, MGetConfigRes.class);
            }
            case MRefreshConfig.CMD: {
                return JsonCodec.codec.fromJson(body, MRefreshConfig.class);
            }
            case "A2": {
                return JsonCodec.codec.fromJson(body, MGetMusicLrcRes.class);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * The result decodes back through decode only for the types listed in its switch.
     */
    public static String encoded(BridgeMessage msg) {
        if (JsonCodec.codec == null || msg == null) {
            return null;
        }

        return msg.wcmd() + JsonCodec.codec.toJson(msg);
    }
}
