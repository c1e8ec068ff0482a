/*
 * Carries two optional flags as a bridge message whose wire form starts with the prefix "02". Each
 * setter returns this, so a sender can chain both before encoding.
 */
package com.torlarex.fyt7862.base.rservice.warp.c2s;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

public class C2SRefreshConfig extends BridgeMessage {

    public static final String CMD = "02";

    /**
     * The boxed fields can stay null, which is distinct from false. isUseLauncherLight returns the
     * Boolean itself, so unboxing an unset value throws NullPointerException.
     */
    private Boolean useDoorWin;
    private Boolean useLauncherLight;

    public Boolean getUseDoorWin() {
        return useDoorWin;
    }

    public Boolean isUseLauncherLight() {
        return useLauncherLight;
    }

    public C2SRefreshConfig setUseDoorWin(Boolean useDoorWin) {
        this.useDoorWin = useDoorWin;
        return this;
    }

    public C2SRefreshConfig setUseLauncherLight(Boolean useLauncherLight) {
        this.useLauncherLight = useLauncherLight;
        return this;
    }

    @Override
    public String wcmd() {
        return CMD;
    }
}
