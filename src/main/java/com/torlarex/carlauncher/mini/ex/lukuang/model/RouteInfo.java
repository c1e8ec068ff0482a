/*
 * Chainable record of road names, direction, road type, distances, times, speed, status and turn
 * type. Each setter returns this. The int fields start at -1 and the object fields start at null,
 * so a reader can tell a value that was never set from a real 0.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.model;

public class RouteInfo {

    /**
     * Eleven bare constants with no id or label, unlike the other enums here, so reordering them
     * changes their ordinal values.
     */
    public enum RoadType {

        GAO_SU,
        GUO,
        SHENG,
        XIAN,
        XIANG,
        XIAN_XIANG_CUN,
        KUAI_SU,
        ZHU,
        CI,
        PU,
        FEI_DAO_HANG
    }

    private String roadName;
    private String direction;
    private String nextRoadName;
    /**
     * -1 marks a value that was never set, and getRemainDistance returns it unchanged, so callers
     * must check for negatives before doing arithmetic.
     */
    private int remainDistance = -1;
    private int arrivedDistance = -1;
    private int totalDistance = -1;
    /**
     * Null until setRoadType is called, so getRoadType can return null.
     */
    private RoadType roadType;
    private int status = -1;
    private int turnType = -1;

    public RouteInfo setRoadName(String roadName) {
        this.roadName = roadName;
        return this;
    }

    public RouteInfo setDirection(String direction) {
        this.direction = direction;
        return this;
    }

    public RouteInfo setTurnType(int turnType) {
        this.turnType = turnType;
        return this;
    }

    public RouteInfo setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
        return this;
    }

    /**
     * Reads remainTime, which is declared further down with a -1 default; Java allows the forward
     * reference because it is an instance field.
     */
    public int getRemainTime() {
        return remainTime;
    }

    public int getTurnType() {
        return turnType;
    }


    public String getRoadName() {
        return roadName;
    }

    public RoadType getRoadType() {
        return roadType;
    }

    public RouteInfo setArrivedDistance(int arrivedDistance) {
        this.arrivedDistance = arrivedDistance;
        return this;
    }

    // 不保存该值，仅用于链式调用
    public RouteInfo setIconType(int iconType) {
        return this;
    }

    public RouteInfo setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
        return this;
    }

    public RouteInfo setRoadType(RoadType roadType) {
        this.roadType = roadType;
        return this;
    }


    public RouteInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public String getDirection() {
        return direction;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public int getArrivedDistance() {
        return arrivedDistance;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public RouteInfo setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;

        return this;
    }

    public RouteInfo setSpeed(int speed) {
        this.speed = speed;

        return this;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Declared after its accessors, with the same -1 not-set default as the other int fields.
     */
    private int speed = -1;

    public RouteInfo setEta(int eta) {
        this.eta = eta;

        return this;
    }

    /**
     * Also -1 until setEta is called; nothing here converts or checks the value the caller passes.
     */
    private int eta = -1;

    public int getEta() {
        return eta;
    }

    public RouteInfo setRemainTime(int remainTime) {
        this.remainTime = remainTime;
        return this;
    }

    private int remainTime = -1;

    // 不保存该值，仅用于链式调用
    public RouteInfo setLaneSeq(int laneSeq) {
        return this;
    }
}
