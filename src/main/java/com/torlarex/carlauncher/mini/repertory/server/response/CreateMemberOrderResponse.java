/*
 * Result of creating an order: orderId is kept for later pay state checks, and qcode is the text
 * MemberOrderPayDialog renders as a QR code image.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

public class CreateMemberOrderResponse {
    private Long orderId;
    private String qcode;

    public Long getOrderId() {
        return orderId;
    }

    public String getQcode() {
        return qcode;
    }

    public CreateMemberOrderResponse setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public CreateMemberOrderResponse setQcode(String qcode) {
        this.qcode = qcode;
        return this;
    }
}
