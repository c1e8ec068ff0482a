/*
 * Chainable data holder for an on/off flag, a count, three distances and a list of TmcInfo
 * entries. Every setter returns this, so a caller can build an instance in a single expression.
 * Only use and the entry list can be read back; the count and the distances surface only through
 * toString.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况数据
 */

public class Lukuang {

    private boolean use;

    /**
     * Set independently of tmcInfos; nothing here keeps it equal to the list length.
     */
    private int size;

    private int totalDistance;
    private int residualDistance;

    private int finishDistance;

    /**
     * Starts as an empty list, so getTmcInfos returns non-null unless setTmcInfos is given null.
     */
    private List<TmcInfo> tmcInfos = new ArrayList<>(0);


    public Lukuang setUse(boolean use) {
        this.use = use;
        return this;
    }

    public boolean isUse() {
        return use;
    }

    public Lukuang setSize(int size) {
        this.size = size;
        return this;
    }

    public Lukuang setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;

        return this;
    }

    @Override
    public String toString() {
        return "Lukuang{" +
                "use=" + use +
                ", size=" + size +
                ", totalDistance=" + totalDistance +
                ", residualDistance=" + residualDistance +
                ", finishdistance=" + finishDistance +
                ", tmcInfos=" + tmcInfos +
                '}';
    }

    public Lukuang setFinishDistance(int finishDistance) {
        this.finishDistance = finishDistance;

        return this;
    }

    public Lukuang setResidualDistance(int residualDistance) {
        this.residualDistance = residualDistance;

        return this;
    }

    public List<TmcInfo> getTmcInfos() {
        return tmcInfos;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up in
     * getTmcInfos and toString.
     */
    public Lukuang setTmcInfos(List<TmcInfo> tmcInfos) {
        this.tmcInfos = tmcInfos;

        return this;
    }

    /**
     * Per-entry record of four ints that all default to 0; its setters chain like the outer class,
     * and percent is readable only through toString.
     */
    public static class TmcInfo {

        private int status;
        private int number;
        private int distance;
        private int percent;


        public int getDistance() {
            return distance;
        }

        public int getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }

        public TmcInfo setStatus(int status) {
            this.status = status;
            return this;
        }

        @Override
        public String toString() {
            return "TmcInfo{" +
                    "status=" + status +
                    ", number=" + number +
                    ", distance=" + distance +
                    ", percent=" + percent +
                    '}';
        }

        public TmcInfo setDistance(int distance) {
            this.distance = distance;

            return this;
        }

        public TmcInfo setNumber(int number) {
            this.number = number;
            return this;
        }

        public TmcInfo setPercent(int percent) {
            this.percent = percent;

            return this;
        }
    }
}
