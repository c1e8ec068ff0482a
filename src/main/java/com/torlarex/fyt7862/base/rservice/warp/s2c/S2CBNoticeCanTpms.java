/*
 * Carries four temperature readings and four tire-pressure readings as a bridge message with
 * prefix "AA", one of each per position named by the lF, rF, lB and rB prefixes. Setters return
 * this for chaining.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

public class S2CBNoticeCanTpms extends BridgeMessage {

    public static final String CMD = "AA";

    /**
     * Temperatures are Integer and pressures are Float, both boxed, so each reading can be null on
     * its own; e.g. a message with only lFTemp set leaves the other seven null.
     */
    private Integer lFTemp;
    private Integer rFTemp;
    private Integer lBTemp;
    private Integer rBTemp;
    /**
     * Float keeps about seven significant digits, so pressure values with more precision are
     * rounded when stored.
     */
    private Float lFTirePressure;
    private Float rFTirePressure;
    private Float lBTirePressure;
    private Float rBTirePressure;

    /**
     * Values are stored and returned as given, with no unit conversion or range check here.
     */
    public Integer getlBTemp() {
        return lBTemp;
    }

    public Float getlBTirePressure() {
        return lBTirePressure;
    }

    public Integer getlFTemp() {
        return lFTemp;
    }

    public Float getlFTirePressure() {
        return lFTirePressure;
    }

    public Integer getrBTemp() {
        return rBTemp;
    }

    public Float getrBTirePressure() {
        return rBTirePressure;
    }

    public Integer getrFTemp() {
        return rFTemp;
    }

    public Float getrFTirePressure() {
        return rFTirePressure;
    }

    public S2CBNoticeCanTpms setlBTemp(Integer lBTemp) {
        this.lBTemp = lBTemp;
        return this;
    }

    public S2CBNoticeCanTpms setlBTirePressure(Float lBTirePressure) {
        this.lBTirePressure = lBTirePressure;
        return this;
    }

    public S2CBNoticeCanTpms setlFTemp(Integer lFTemp) {
        this.lFTemp = lFTemp;
        return this;
    }

    public S2CBNoticeCanTpms setlFTirePressure(Float lFTirePressure) {
        this.lFTirePressure = lFTirePressure;
        return this;
    }

    public S2CBNoticeCanTpms setrBTemp(Integer rBTemp) {
        this.rBTemp = rBTemp;
        return this;
    }

    public S2CBNoticeCanTpms setrBTirePressure(Float rBTirePressure) {
        this.rBTirePressure = rBTirePressure;
        return this;
    }

    public S2CBNoticeCanTpms setrFTemp(Integer rFTemp) {
        this.rFTemp = rFTemp;
        return this;
    }

    public S2CBNoticeCanTpms setrFTirePressure(Float rFTirePressure) {
        this.rFTirePressure = rFTirePressure;
        return this;
    }

    /**
     * "AA" appears in neither converter's switch shown here, so their decode returns null for this
     * prefix.
     */
    @Override
    public String wcmd() {
        return CMD;
    }
}
