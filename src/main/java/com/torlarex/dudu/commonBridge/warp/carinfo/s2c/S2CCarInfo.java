/*
 * Message holding integer speed, rev and water temperature and float fuel consumption and voltage,
 * decoded under CarInfoCmd.S2C_CAR_INFO by CarInfoWarpConvert. Each setter returns the message
 * itself, so a sender can chain them before encoding.
 */
package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoCmd;

/**
 * Driving readings: speed km/h, rev rpm, water temperature, fuel consumption and battery voltage.
 */
public class S2CCarInfo extends BaseWarp {
    private int speed;
    private int rev;
    private int waterTemp;
    private float oilConsumption;
    private float voltage;

    /**
     * The code passed up is transient in BaseWarp, so it travels beside the body rather than as a
     * field of it.
     */
    public S2CCarInfo() {
        super(CarInfoCmd.S2C_CAR_INFO);
    }

    public int getSpeed() {
        return speed;
    }

    public S2CCarInfo setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public int getRev() {
        return rev;
    }

    public S2CCarInfo setRev(int rev) {
        this.rev = rev;
        return this;
    }

    public int getWaterTemp() {
        return waterTemp;
    }

    public S2CCarInfo setWaterTemp(int waterTemp) {
        this.waterTemp = waterTemp;
        return this;
    }

    public float getOilConsumption() {
        return oilConsumption;
    }

    public S2CCarInfo setOilConsumption(float oilConsumption) {
        this.oilConsumption = oilConsumption;
        return this;
    }

    public float getVoltage() {
        return voltage;
    }

    public S2CCarInfo setVoltage(float voltage) {
        this.voltage = voltage;
        return this;
    }
}
