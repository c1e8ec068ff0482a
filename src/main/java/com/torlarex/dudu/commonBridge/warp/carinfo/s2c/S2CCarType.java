/*
 * Message carrying the car type as an int, decoded under CarInfoCmd.S2C_CAR_TYPE; setType returns
 * the message for chaining.
 */
package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoCmd;

/**
 * The car the extension serves, one of CarInfoCmd.CarType.
 */
public class S2CCarType extends BaseWarp {
    private int type;

    public S2CCarType() {
        super(CarInfoCmd.S2C_CAR_TYPE);
    }

    public int getType() {
        return type;
    }

    public S2CCarType setType(int type) {
        this.type = type;
        return this;
    }
}
