/*
 * Carries the trip-active flag that ConnectionManager posts after the client-info reply at login
 * and on each trip state callback.
 */
package com.torlarex.carlauncher.mini.ex.connection;

/**
 * 行程状态事件类 - 用于表示车辆行程的激活状态
 * 该类通过EventBus发布，用于在行程状态发生变化时通知订阅者
 */
public class TripStateEvent {
    /**
     * 行程激活状态标志
     * true表示行程已激活，false表示行程未激活
     */
    boolean trip;

    /**
     * 创建行程状态事件
     */
    public TripStateEvent(boolean trip) {
        this.trip = trip;
    }

    /**
     * 获取行程激活状态
     */
    public boolean getTrip() {
        return trip;
    }
}
