package com.torlarex.dudu.commonBridge.warp;

/**
 * Parses a message body into the message class a convert picked by command code.
 */
public interface FromJsonInterface {
    <T extends BaseWarp> T fromJson(String json, Class<T> r);
}
