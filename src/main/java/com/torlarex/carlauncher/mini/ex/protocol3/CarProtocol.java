/*
 * Abstract base for tire-pressure controllers that relays their results to owner as
 * ProtocolListener callbacks, each tagged with the subclass's getType. Subclasses call reportUse
 * to signal availability and reportObd to deliver readings.
 */
package com.torlarex.carlauncher.mini.ex.protocol3;

import android.content.Context;

import com.torlarex.carlauncher.mini.ex.base.AbstractConsole;

public abstract class CarProtocol extends AbstractConsole<ProtocolListener, ControllerType> {

    public CarProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    /**
     * Slots are positional: ProtocolManager routes slots 1 to 4 to wheels through its settings and
     * skips any slot whose pressure is null.
     */
    protected void reportObd(
            Float pressure1, Integer temperature1,
            Float pressure2, Integer temperature2,
            Float pressure3, Integer temperature3,
            Float pressure4, Integer temperature4) {

        // Every report is tagged with getType so the listener knows which controller produced
        // it.
        owner.onObdData(this.getType(),
                pressure1, temperature1,
                pressure2, temperature2,
                pressure3, temperature3,
                pressure4, temperature4);
    }

    protected void reportUse(boolean use) {
        owner.onUseChanged(this.getType(), use);
    }
}
