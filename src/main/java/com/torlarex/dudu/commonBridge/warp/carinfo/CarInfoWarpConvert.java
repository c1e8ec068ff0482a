/*
 * Maps a car-info command code to its message class and has the caller's FromJsonInterface parse
 * the body into that class. The result is typed as BaseWarp, so a bridge client's decodeJson can
 * return it directly, and callers test for null to try other message families.
 */
package com.torlarex.dudu.commonBridge.warp.carinfo;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarKey;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarState;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarTirePressure;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarType;

public class CarInfoWarpConvert {
    /**
     * Picks the message class by its CarInfoCmd code; any other code returns null.
     */
    public static BaseWarp decodeJson(short command, String content, FromJsonInterface fromJsonInterface) {
        // Each case pairs one CarInfoCmd code with the class whose constructor sets that same
        // code, so a decoded message reports the command it arrived under. Adding a message means
        // adding a case here.
        switch (command) {
            case CarInfoCmd.S2C_CAR_INFO:
                return fromJsonInterface.fromJson(content, S2CCarInfo.class);
            case CarInfoCmd.S2C_CAR_TP:
                return fromJsonInterface.fromJson(content, S2CCarTirePressure.class);
            case CarInfoCmd.S2C_STATE:
                return fromJsonInterface.fromJson(content, S2CCarState.class);
            case CarInfoCmd.S2C_CAR_TYPE:
                return fromJsonInterface.fromJson(content, S2CCarType.class);
            case CarInfoCmd.S2C_CAR_KEY:
                return fromJsonInterface.fromJson(content, S2CCarKey.class);
            default:
                return null;
        }
    }
}
