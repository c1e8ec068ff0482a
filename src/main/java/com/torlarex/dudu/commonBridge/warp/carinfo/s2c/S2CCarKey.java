/*
 * Message carrying one int key code, decoded under CarInfoCmd.S2C_CAR_KEY; setKey returns the
 * message for chaining.
 */
package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoCmd;

/**
 * A steering-wheel key code of the car.
 */
public class S2CCarKey extends BaseWarp {
    private int key;

    public S2CCarKey() {
        super(CarInfoCmd.S2C_CAR_KEY);
    }

    public int getKey() {
        return key;
    }

    public S2CCarKey setKey(int key) {
        this.key = key;
        return this;
    }
}
