/*
 * Reply message with no body fields, identified only by its command code 201.
 */
package com.torlarex.dudu.commonBridge.warp.ex.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

public class S2CLedSpaceTranslateRes extends BaseWarp {
    public S2CLedSpaceTranslateRes() {
        super((short) 201);
    }
}
