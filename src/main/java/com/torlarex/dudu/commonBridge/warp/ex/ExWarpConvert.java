/*
 * Turns a JSON payload into the message class that matches its command number, leaving the parsing
 * itself to the caller's FromJsonInterface. A command without a case returns null, so callers must
 * check for it.
 */
package com.torlarex.dudu.commonBridge.warp.ex;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SLedSpaceTransform;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SLedSpaceTranslate;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CLedSpaceTransformRes;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CLedSpaceTranslateRes;

public class ExWarpConvert {
    public static BaseWarp decodeJson(short command,String content,FromJsonInterface fromJsonInterface){
        // 按命令号选择要解析的消息类型
        switch (command){
            case 100:
                return fromJsonInterface.fromJson(content,C2SLedSpaceTransform.class);
            case 200:
                return fromJsonInterface.fromJson(content,S2CLedSpaceTransformRes.class);
            case 101:
                return fromJsonInterface.fromJson(content,C2SLedSpaceTranslate.class);
            case 201:
                return fromJsonInterface.fromJson(content,S2CLedSpaceTranslateRes.class);
            default:
                return null;
        }
    }
}
