/*
 * Posts car readings and the location through ServerRequestUtil with a null callback, so none of
 * the replies is handled here. The two reportCarInfo overloads use one endpoint but send different
 * keys.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class UserCarService {

    private static final String REPORT_CARINFO = "api/app/car/reportCarInfo";

    private static final String REPORT_LOCATION = "api/app/car/reportLocation";

    /**
     * Puts all eight keys even when some values are null, so the server always receives the full
     * set of names.
     */
    public static Call reportCarInfo(Float lFTirePressure, Integer lFTemp,
                                    Float rFTirePressure, Integer rFTemp,
                                    Float lBTirePressure, Integer lBTemp,
                                    Float rBTirePressure, Integer rBTemp) {
        Map<String, Object> params = new HashMap<>();
        params.put("lFTirePressure", lFTirePressure);
        params.put("lFTemp", lFTemp);
        params.put("rFTirePressure", rFTirePressure);
        params.put("rFTemp", rFTemp);
        params.put("lBTirePressure", lBTirePressure);
        params.put("lBTemp", lBTemp);
        params.put("rBTirePressure", rBTirePressure);
        params.put("rBTemp", rBTemp);
        return ServerRequestUtil.post(REPORT_CARINFO, params, Object.class, null);
    }

    /**
     * Unlike the eight-argument overload, this one skips null values, so calling it with (null,
     * 12.5) sends only voltage.
     */
    public static Call reportCarInfo(Integer oilConsumption, Double voltage) {
        Map<String, Object> params = new HashMap<>();
        if (oilConsumption != null) params.put("oilConsumption", oilConsumption);
        if (voltage != null) params.put("voltage", voltage);
        return ServerRequestUtil.post(REPORT_CARINFO, params, Object.class, null);
    }

    /**
     * The location string is sent as given, and a null location is also put.
     */
    public static Call reportLocation(String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("location", location);
        return ServerRequestUtil.post(REPORT_LOCATION, params, Object.class, null);
    }
}
