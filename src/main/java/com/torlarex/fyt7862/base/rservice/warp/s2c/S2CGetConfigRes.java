/*
 * Configuration reply with prefix "A1" holding a version number, a nullable useDoorWin and a
 * primitive useLauncherLight, filled through chained setters.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

public class S2CGetConfigRes extends BridgeMessage {
    public static final String CMD = "A1";

    /**
     * A new instance starts with configVer 1000, useLauncherLight false and useDoorWin null.
     * C2SRefreshConfig keeps useLauncherLight boxed, so its null state has no counterpart here.
     */
    private int configVer = 1000;
    private Boolean useDoorWin;
    private boolean useLauncherLight;

    public int getConfigVer() {
        return configVer;
    }

    public Boolean getUseDoorWin() {
        return useDoorWin;
    }

    public boolean isUseLauncherLight() {
        return useLauncherLight;
    }

    public S2CGetConfigRes setConfigVer(int configVer) {
        this.configVer = configVer;
        return this;
    }

    public S2CGetConfigRes setUseDoorWin(Boolean useDoorWin) {
        this.useDoorWin = useDoorWin;
        return this;
    }

    public S2CGetConfigRes setUseLauncherLight(boolean useLauncherLight) {
        this.useLauncherLight = useLauncherLight;
        return this;
    }

    @Override
    public String wcmd() {
        return CMD;
    }

}
