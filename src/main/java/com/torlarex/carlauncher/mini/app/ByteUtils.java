package com.torlarex.carlauncher.mini.app;

/**
 * Bytes utils
 */

public class ByteUtils {

    /**
     * 高位 byte 与低位 byte 拼成 short
     */
    public static short bytesToShort(byte high, byte low) {
        // low is masked so that a negative byte cannot sign-extend over high. For example, 0x12
        // and 0xFF give 0x12FF = 4863.
        return  (short) ( (high << 8)
                | (low & 0xff));
    }
}
