package com.torlarex.carlauncher.mini.service.imitateKey;

/**
 * Asks ImitateKeyAccessibilityService to press a global key: code 0 HOME, 1 BACK.
 */
public class ImitateKeyMessage {
    public enum Key {
        HOME,
        BACK
    }

    private final Key key;

    public ImitateKeyMessage(int code) {
        this.key = Key.values()[code];
    }

    public Key getKey() {
        return key;
    }
}
