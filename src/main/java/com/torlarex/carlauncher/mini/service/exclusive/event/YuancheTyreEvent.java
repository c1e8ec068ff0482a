/*
 * Carries the pressure and temperature of the four tyres, with the car that sent them. The short
 * constructor leaves every reading null, and the setters then fill in only the readings that were
 * reported. The full constructor sets all eight at once. Only carModel is final; the readings can
 * still be changed after the event is built.
 */
package com.torlarex.carlauncher.mini.service.exclusive.event;

import com.torlarex.carlauncher.mini.service.exclusive.CarModel;

/**
 * Pressure and temperature of the four tyres as the car's own services report them. A value
 * never reported is null.
 */
public class YuancheTyreEvent {
    private final CarModel carModel;
    /**
     * Boxed types let null stand for a reading never reported, apart from a real 0.
     */
    private Float frontLeftPressure;
    private Integer frontLeftTemp;
    private Float frontRightPressure;
    private Integer frontRightTemp;
    private Float rearLeftPressure;
    private Integer rearLeftTemp;
    private Float rearRightPressure;
    private Integer rearRightTemp;

    /**
     * Use this with the setters when a report carries only some tyres.
     */
    public YuancheTyreEvent(CarModel carModel) {
        this.carModel = carModel;
    }

    /**
     * Arguments may be null; each is stored as given, with no range check.
     */
    public YuancheTyreEvent(CarModel carModel, Float frontLeftPressure, Integer frontLeftTemp,
                            Float frontRightPressure, Integer frontRightTemp, Float rearLeftPressure,
                            Integer rearLeftTemp, Float rearRightPressure, Integer rearRightTemp) {
        this.carModel = carModel;
        this.frontLeftPressure = frontLeftPressure;
        this.frontLeftTemp = frontLeftTemp;
        this.frontRightPressure = frontRightPressure;
        this.frontRightTemp = frontRightTemp;
        this.rearLeftPressure = rearLeftPressure;
        this.rearLeftTemp = rearLeftTemp;
        this.rearRightPressure = rearRightPressure;
        this.rearRightTemp = rearRightTemp;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    /**
     * Callers must check for null before unboxing any of these getters.
     */
    public Float getFrontLeftPressure() {
        return frontLeftPressure;
    }

    public void setFrontLeftPressure(Float frontLeftPressure) {
        this.frontLeftPressure = frontLeftPressure;
    }

    public Integer getFrontLeftTemp() {
        return frontLeftTemp;
    }

    public void setFrontLeftTemp(Integer frontLeftTemp) {
        this.frontLeftTemp = frontLeftTemp;
    }

    public Float getFrontRightPressure() {
        return frontRightPressure;
    }

    public void setFrontRightPressure(Float frontRightPressure) {
        this.frontRightPressure = frontRightPressure;
    }

    public Integer getFrontRightTemp() {
        return frontRightTemp;
    }

    public void setFrontRightTemp(Integer frontRightTemp) {
        this.frontRightTemp = frontRightTemp;
    }

    public Float getRearLeftPressure() {
        return rearLeftPressure;
    }

    public void setRearLeftPressure(Float rearLeftPressure) {
        this.rearLeftPressure = rearLeftPressure;
    }

    public Integer getRearLeftTemp() {
        return rearLeftTemp;
    }

    public void setRearLeftTemp(Integer rearLeftTemp) {
        this.rearLeftTemp = rearLeftTemp;
    }

    public Float getRearRightPressure() {
        return rearRightPressure;
    }

    public void setRearRightPressure(Float rearRightPressure) {
        this.rearRightPressure = rearRightPressure;
    }

    public Integer getRearRightTemp() {
        return rearRightTemp;
    }

    public void setRearRightTemp(Integer rearRightTemp) {
        this.rearRightTemp = rearRightTemp;
    }
}
