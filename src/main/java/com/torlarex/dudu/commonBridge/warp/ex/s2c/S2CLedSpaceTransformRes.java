/*
 * Reply message with no body fields, identified only by its command code 200.
 */
package com.torlarex.dudu.commonBridge.warp.ex.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

public class S2CLedSpaceTransformRes extends BaseWarp {
    public S2CLedSpaceTransformRes() {
        super((short) 200);
    }
}
