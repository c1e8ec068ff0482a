/*
 * Holds a set of vehicle readings as boxed values, so each one stays null until its setter is
 * called. Every setter returns the same instance, which lets a caller fill several readings in one
 * chained expression.
 */
package com.torlarex.carlauncher.mini.service.exclusive.stats;

import com.torlarex.carlauncher.mini.service.exclusive.CarModel;

public class YuancheTyreEvent {
    private Integer gear;
    private Float speed;
    private Integer mileage;
    private Integer temperature;
    private Integer rpm;
    private Float fuel;
    private Float voltage;
    private Float torque;

    /**
     * The CarModel argument is not read, so an instance built this way has all eight fields null,
     * the same as one from the no-argument constructor.
     */
    public YuancheTyreEvent(CarModel stats) {
    }
    public YuancheTyreEvent() {

    }

    public Float getVoltage() {
        return voltage;
    }

    /**
     * Like each setter below, stores the value as given, null included, and returns this for
     * chaining, e.g. new YuancheTyreEvent().setGear(3).setSpeed(42.5f) leaves the other six fields
     * null.
     */
    public YuancheTyreEvent setVoltage(Float voltage) {
        this.voltage = voltage;
        return this;
    }

    public Integer getGear() {
        return gear;
    }

    public YuancheTyreEvent setGear(Integer gear) {
        this.gear = gear;
        return this;
    }

    public Float getSpeed() {
        return speed;
    }

    public YuancheTyreEvent setSpeed(Float speed) {
        this.speed = speed;
        return this;
    }

    public Integer getMileage() {
        return mileage;
    }

    public YuancheTyreEvent setMileage(Integer mileage) {
        this.mileage = mileage;
        return this;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public YuancheTyreEvent setTemperature(Integer temperature) {
        this.temperature = temperature;
        return this;
    }

    public Float getFuel() {
        return fuel;
    }

    public YuancheTyreEvent setFuel(Float fuel) {
        this.fuel = fuel;
        return this;
    }

    public Integer getRpm() {
        return rpm;
    }

    public YuancheTyreEvent setRpm(Integer rpm) {
        this.rpm = rpm;
        return this;
    }

    public Float getTorque() {
        return torque;
    }

    public YuancheTyreEvent setTorque(Float torque) {
        this.torque = torque;
        return this;
    }
}
