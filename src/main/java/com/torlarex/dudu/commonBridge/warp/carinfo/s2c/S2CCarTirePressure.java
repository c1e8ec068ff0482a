/*
 * Message with a pressure and a temperature for each tyre, decoded under CarInfoCmd.S2C_CAR_TP.
 * Every setter returns the message, so all eight readings can be set in one chain.
 */
package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoCmd;

/**
 * Pressure (bar) and temperature of the four tyres: LF, RF front, LB, RB rear.
 */
public class S2CCarTirePressure extends BaseWarp {
    /**
     * These are boxed Float and Integer rather than float and int, so a tyre without a reading can
     * stay null instead of reading as 0. Callers must check a getter's result for null before
     * unboxing it.
     */
    private Float lfTirePressure;
    private Integer lfTemp;
    private Float rfTirePressure;
    private Integer rfTemp;
    private Float lbTirePressure;
    private Integer lbTemp;
    private Float rbTirePressure;
    private Integer rbTemp;

    /**
     * Fixes the command code at S2C_CAR_TP, the code CarInfoWarpConvert maps to this class, so a
     * message built here and one decoded there agree.
     */
    public S2CCarTirePressure() {
        super(CarInfoCmd.S2C_CAR_TP);
    }

    /**
     * Returns null when no left-front pressure was set.
     */
    public Float getLFTirePressure() {
        return lfTirePressure;
    }

    public S2CCarTirePressure setLFTirePressure(Float lfTirePressure) {
        this.lfTirePressure = lfTirePressure;
        return this;
    }

    public Integer getLFTemp() {
        return lfTemp;
    }

    public S2CCarTirePressure setLFTemp(Integer lfTemp) {
        this.lfTemp = lfTemp;
        return this;
    }

    public Float getRFTirePressure() {
        return rfTirePressure;
    }

    public S2CCarTirePressure setRFTirePressure(Float rfTirePressure) {
        this.rfTirePressure = rfTirePressure;
        return this;
    }

    public Integer getRFTemp() {
        return rfTemp;
    }

    public S2CCarTirePressure setRFTemp(Integer rfTemp) {
        this.rfTemp = rfTemp;
        return this;
    }

    public Float getLBTirePressure() {
        return lbTirePressure;
    }

    public S2CCarTirePressure setLBTirePressure(Float lbTirePressure) {
        this.lbTirePressure = lbTirePressure;
        return this;
    }

    public Integer getLBTemp() {
        return lbTemp;
    }

    public S2CCarTirePressure setLBTemp(Integer lbTemp) {
        this.lbTemp = lbTemp;
        return this;
    }

    public Float getRBTirePressure() {
        return rbTirePressure;
    }

    public S2CCarTirePressure setRBTirePressure(Float rbTirePressure) {
        this.rbTirePressure = rbTirePressure;
        return this;
    }

    public Integer getRBTemp() {
        return rbTemp;
    }

    public S2CCarTirePressure setRBTemp(Integer rbTemp) {
        this.rbTemp = rbTemp;
        return this;
    }
}
