/*
 * Carries an address split into adCode, province, city, district, street and streetNum as a bridge
 * message with prefix "B3". All six are strings with chained setters that return this.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

public class S2CBNoticeArea extends BridgeMessage {

    public static final String CMD = "B3";

    /**
     * Every field is a String, adCode and streetNum included, so leading zeros or non-digit text
     * pass through unchanged. Any field may be null when not set.
     */
    private String adCode;
    private String city;
    private String district;
    private String province;
    private String street;
    private String streetNum;

    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public S2CBNoticeArea setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public S2CBNoticeArea setCity(String city) {
        this.city = city;
        return this;
    }

    public S2CBNoticeArea setDistrict(String district) {
        this.district = district;
        return this;
    }

    public S2CBNoticeArea setProvince(String province) {
        this.province = province;
        return this;
    }

    public S2CBNoticeArea setStreet(String street) {
        this.street = street;
        return this;
    }

    public S2CBNoticeArea setStreetNum(String streetNum) {
        this.streetNum = streetNum;
        return this;
    }

    /**
     * Neither converter in this document lists "B3" in its switch, so their decode returns null
     * for a string with this prefix.
     */
    @Override
    public String wcmd() {
        return CMD;
    }
}
