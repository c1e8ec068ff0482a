/*
 * Data holder that Gson fills from the road-condition JSON of the AMap broadcast; it has only
 * getters, so its values come solely from deserialization. The distances cover the whole route,
 * and the TmcInfo entries describe its traffic segments.
 */
package com.torlarex.carlauncher.mini.ex.plugin.nav.amapProtocl.model;

import java.util.List;

/**
 * Road-condition payload of the AMap broadcast (KEY_TYPE 13011, extra EXTRA_TMC_SEGMENT), read by
 * Gson. Field names follow the JSON keys.
 */
public class AMapLukuang {

    /**
     * A missing key reads as false, and missing numeric keys read as 0, which are Gson's defaults
     * for absent fields.
     */
    private boolean tmc_segment_enabled;
    private int tmc_segment_size;
    private int total_distance;
    private int finish_distance;
    private int residual_distance;
    /**
     * Null when the JSON has no tmc_info key, so readers must check before iterating.
     */
    private List<TmcInfo> tmc_info;

    /**
     * Being static lets Gson build each segment without an outer AMapLukuang instance.
     */
    public static class TmcInfo {
        private int tmc_segment_number;
        private int tmc_status;
        private int tmc_segment_distance;
        private int tmc_segment_percent;

        public int getTmc_segment_number() {
            return tmc_segment_number;
        }

        public int getTmc_status() {
            return tmc_status;
        }

        public int getTmc_segment_distance() {
            return tmc_segment_distance;
        }

        public int getTmc_segment_percent() {
            return tmc_segment_percent;
        }
    }

    public boolean isTmc_segment_enabled() {
        return tmc_segment_enabled;
    }

    public int getTmc_segment_size() {
        return tmc_segment_size;
    }

    public int getTotal_distance() {
        return total_distance;
    }

    public int getFinish_distance() {
        return finish_distance;
    }

    public int getResidual_distance() {
        return residual_distance;
    }

    public List<TmcInfo> getTmc_info() {
        return tmc_info;
    }
}
