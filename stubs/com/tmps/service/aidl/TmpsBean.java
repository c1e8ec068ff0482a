// Stand-in for the TPMS app's tire reading (com.tmps.service.aidl.TmpsBean): raw pressure and raw
// temperature per tire, as the app's sensor service reports them.
package com.tmps.service.aidl;

public class TmpsBean {
    private final int frontLeftPressure, frontLeftTemp, frontRightPressure, frontRightTemp;
    private final int rearLeftPressure, rearLeftTemp, rearRightPressure, rearRightTemp;

    public TmpsBean(int frontLeftPressure, int frontLeftTemp, int frontRightPressure, int frontRightTemp,
                    int rearLeftPressure, int rearLeftTemp, int rearRightPressure, int rearRightTemp) {
        this.frontLeftPressure = frontLeftPressure;
        this.frontLeftTemp = frontLeftTemp;
        this.frontRightPressure = frontRightPressure;
        this.frontRightTemp = frontRightTemp;
        this.rearLeftPressure = rearLeftPressure;
        this.rearLeftTemp = rearLeftTemp;
        this.rearRightPressure = rearRightPressure;
        this.rearRightTemp = rearRightTemp;
    }

    public int getFrontLeftPressure() {
        return frontLeftPressure;
    }

    public int getFrontLeftTemp() {
        return frontLeftTemp;
    }

    public int getFrontRightPressure() {
        return frontRightPressure;
    }

    public int getFrontRightTemp() {
        return frontRightTemp;
    }

    public int getRearLeftPressure() {
        return rearLeftPressure;
    }

    public int getRearLeftTemp() {
        return rearLeftTemp;
    }

    public int getRearRightPressure() {
        return rearRightPressure;
    }

    public int getRearRightTemp() {
        return rearRightTemp;
    }
}
