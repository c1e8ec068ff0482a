/*
 * Converts between bridge strings and message objects. A string has a command code followed by
 * JSON, and everything before the first "{" counts as the code.
 */
package com.torlarex.fyt7862.base.rservice.warp.btphone;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;
import com.torlarex.fyt7862.base.rservice.JsonCodec;
import com.torlarex.fyt7862.base.rservice.warp.btphone.r.MCmd;
import com.torlarex.fyt7862.base.rservice.warp.btphone.r.MRefreshConfig;
import com.torlarex.fyt7862.base.rservice.warp.btphone.s.MGetConfigRes;

/**
 * 蓝牙电话应用桥消息协议转换
 *
 * - 消息格式：wcmd + json
 * 01 + json      --> MCmd
 * 02 + json      --> MRefreshConfig
 * A2 + json      --> MGetConfigRes
 */
public class BtPhoneWarpConvert {

    public static BridgeMessage decode(String msg) {
        // Both methods return null until JsonCodec.gson has been set.
        if (JsonCodec.gson == null)
            return null;
        // For example, "02{\"a\":1}" gives ss=2, so wcmd is "02" and json is "{\"a\":1}". A string
        // with no "{" gives -1, and substring then throws.
        int ss = msg.indexOf("{");
        String wcmd = msg.substring(0, ss);
        String json = msg.substring(ss);

        switch (wcmd) {
            case "01":
                return JsonCodec.gson.fromJson(json, MCmd.class);
            case "02":
                return JsonCodec.gson.fromJson(json, MRefreshConfig.class);
            case "A2":
                return JsonCodec.gson.fromJson(json, MGetConfigRes.class);
            // An unknown code yields null rather than an exception.
            default: {
                return null;
            }
        }
    }

    public static String encoded(BridgeMessage obj) {
        if (JsonCodec.gson == null || obj == null)
            return null;
        // The output decodes again only when wcmd() returns 01, 02 or A2.
        return obj.wcmd() + JsonCodec.gson.toJson(obj);
    }

}
