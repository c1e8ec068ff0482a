/*
 * Result of the pay state check. MemberOrderPayDialog treats orderState 1 as paid and then hands
 * vipType and vipExpireTime to its listener. Setters return this so calls can be chained.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

public class CheckOrderPayStateResponse {
    private Integer orderState;
    /**
     * Passed unchanged to PayListener.onVipActivated as expireTime.
     */
    private Integer vipExpireTime;
    private Integer vipType;

    public Integer getOrderState() {
        return orderState;
    }

    public Integer getVipExpireTime() {
        return vipExpireTime;
    }

    public Integer getVipType() {
        return vipType;
    }

    public CheckOrderPayStateResponse setOrderState(Integer orderState) {
        this.orderState = orderState;
        return this;
    }

    public CheckOrderPayStateResponse setVipExpireTime(Integer vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
        return this;
    }

    public CheckOrderPayStateResponse setVipType(Integer vipType) {
        this.vipType = vipType;
        return this;
    }
}
