/*
 * Carries one reading of the car's driving values, with the car that sent it. All fields are final
 * and set once by the constructor, so a posted event cannot change.
 */
package com.torlarex.carlauncher.mini.service.exclusive.event;

import com.torlarex.carlauncher.mini.service.exclusive.CarModel;

/**
 * Driving readings of the car as the CAN extension reports them.
 */
public class CarInfoEvent {
    private final CarModel carModel;
    /**
     * The readings are primitives, so there is no way to mark one as missing; 0 is a valid value.
     */
    private final int speed;
    private final int rev;
    private final int waterTemp;
    private final float oilConsumption;
    private final float voltage;

    public CarInfoEvent(CarModel carModel, int speed, int rev, int waterTemp, float oilConsumption, float voltage) {
        this.carModel = carModel;
        this.speed = speed;
        this.rev = rev;
        this.waterTemp = waterTemp;
        this.oilConsumption = oilConsumption;
        this.voltage = voltage;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public int getSpeed() {
        return speed;
    }

    public int getRev() {
        return rev;
    }

    public int getWaterTemp() {
        return waterTemp;
    }

    public float getOilConsumption() {
        return oilConsumption;
    }

    public float getVoltage() {
        return voltage;
    }
}
