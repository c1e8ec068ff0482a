/*
 * Holds a temperature and a pressure for each of four numbered tires. Every value is a boxed type,
 * so an unset reading stays null rather than zero. Every setter returns the same instance so a
 * full reading can be built in one chained expression.
 */
package com.torlarex.carlauncher.mini.ex.model;

public class TirePressureData extends ModelBase {

    /**
     * Readings stay null until set, so callers must null-check before unboxing into int or float.
     */
    private Integer temperature1;
    private Float pressure1;

    private Integer temperature4;
    private Float pressure4;

    private Integer temperature2;
    private Float pressure2;

    private Integer temperature3;
    private Float pressure3;

    /**
     * Stores the value as given, null included; setting one tire leaves the other readings
     * untouched.
     */
    public TirePressureData setPressure1(Float pressure1) {
        this.pressure1 = pressure1;
        return this;
    }

    public TirePressureData setPressure3(Float pressure3) {
        this.pressure3 = pressure3;
        return this;
    }

    public Integer getTemperature1() {
        return temperature1;
    }

    public Float getPressure1() {
        return pressure1;
    }

    public Integer getTemperature4() {
        return temperature4;
    }

    public Float getPressure4() {
        return pressure4;
    }

    public Integer getTemperature2() {
        return temperature2;
    }

    public Float getPressure2() {
        return pressure2;
    }

    public Integer getTemperature3() {
        return temperature3;
    }

    public Float getPressure3() {
        return pressure3;
    }

    public TirePressureData setTemperature1(Integer temperature1) {
        this.temperature1 = temperature1;
        return this;
    }

    public TirePressureData setTemperature3(Integer temperature3) {
        this.temperature3 = temperature3;
        return this;
    }

    public TirePressureData setPressure4(Float pressure4) {
        this.pressure4 = pressure4;
        return this;
    }

    public TirePressureData setPressure2(Float pressure2) {
        this.pressure2 = pressure2;
        return this;
    }

    public TirePressureData setTemperature4(Integer temperature4) {
        this.temperature4 = temperature4;
        return this;
    }

    public TirePressureData setTemperature2(Integer temperature2) {
        this.temperature2 = temperature2;
        return this;
    }

}
