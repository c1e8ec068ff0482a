/*
 * Serializable response holding a single activation outcome; Lombok generates its getter, setter
 * and toString.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class ChannelActivateResponse implements Serializable {
    @Getter
    @Setter
    private ChannelActivateResult activateResult;

    /**
     * Possible activation outcomes; the field holding one may still be null.
     */
    public enum ChannelActivateResult {
        OK,
        DISABLED,
        DEVICE_ERROR,
        CHANNEL_ERROR
    }
}
