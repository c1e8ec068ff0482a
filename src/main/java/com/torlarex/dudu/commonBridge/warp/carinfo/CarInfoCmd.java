/*
 * Short command codes that identify car info messages, such as the one S2CCarState passes to
 * BaseWarp, plus a nested set of int car type codes.
 */
package com.torlarex.dudu.commonBridge.warp.carinfo;

public interface CarInfoCmd {
    short C2S_CHECK_RES = 100;
    short S2C_CAR_INFO = 200;
    short S2C_CAR_TP = 201;
    short S2C_STATE = 202;
    short S2C_CAR_KEY = 205;
    short S2C_CAR_TYPE = 204;

    interface CarType
    {
        int MX6DQ = 100;
        int A800V = 102;
        int ZOTYE_M12 = 103;
        int AC822X = 104;
    }
}
