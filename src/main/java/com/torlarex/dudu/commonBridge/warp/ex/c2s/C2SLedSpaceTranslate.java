/*
 * Message with no body fields; only its command code 101 identifies it.
 */
package com.torlarex.dudu.commonBridge.warp.ex.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

public class C2SLedSpaceTranslate extends BaseWarp {
    public C2SLedSpaceTranslate() {
        super((short) 101);
    }
}
