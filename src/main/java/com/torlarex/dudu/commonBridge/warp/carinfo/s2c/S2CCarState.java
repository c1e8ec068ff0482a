/*
 * A car info message holding two readiness flags, one for car info and one for tire pressure,
 * tagged with the S2C_STATE command code through the BaseWarp constructor. Each setter returns
 * this, so calls can be chained.
 */
package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoCmd;

public class S2CCarState extends BaseWarp
{
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean infoReady;
    private boolean tirePressureReady;

    public S2CCarState()
    {
        super(CarInfoCmd.S2C_STATE);
    }

    public boolean isInfoReady()
    {
        return infoReady;
    }

    public boolean isTirePressureReady()
    {
        return tirePressureReady;
    }

    public S2CCarState setInfoReady(boolean infoReady)
    {
        this.infoReady = infoReady;
        return this;
    }

    public S2CCarState setTirePressureReady(boolean tirePressureReady)
    {
        this.tirePressureReady = tirePressureReady;
        return this;
    }
}
