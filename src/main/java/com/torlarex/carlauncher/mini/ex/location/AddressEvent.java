package com.torlarex.carlauncher.mini.ex.location;

/**
 * Address of a location fix, posted by LocationService when the fix carries an area code.
 */
public class AddressEvent {
    public String province;
    public String city;
    public String district;
    public String adCode;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAreaCode() {
        return adCode;
    }
}
