// Stand-in for the Dofun TPMS app's reading of one tire (com.dofun.tpms.bean.TirePressureBean).
package com.dofun.tpms.bean;

public class TirePressureBean {
    private final int tirePosition;
    private final double pressure;
    private final int temperature;

    public TirePressureBean(int tirePosition, double pressure, int temperature) {
        this.tirePosition = tirePosition;
        this.pressure = pressure;
        this.temperature = temperature;
    }

    public int getTirePosition() {
        return tirePosition;
    }

    public double getPressure() {
        return pressure;
    }

    public int getTemperature() {
        return temperature;
    }
}
