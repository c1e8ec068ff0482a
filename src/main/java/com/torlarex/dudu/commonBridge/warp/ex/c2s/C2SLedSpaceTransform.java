/*
 * Message with no body fields; only its command code 100 identifies it.
 */
package com.torlarex.dudu.commonBridge.warp.ex.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

public class C2SLedSpaceTransform extends BaseWarp {
    public C2SLedSpaceTransform() {
        super((short) 100);
    }
}
