/*
 * Callbacks a controller uses to report availability and up to four pressure/temperature pairs,
 * each tagged with the ControllerType that produced it.
 */
package com.torlarex.carlauncher.mini.ex.protocol3;

public interface ProtocolListener {

    void onUseChanged(final ControllerType whichOne, final boolean ready);

    void onObdData(final ControllerType whichOne,
                   Float pressure1, Integer temperature1,
                   Float pressure2, Integer temperature2,
                   Float pressure3, Integer temperature3,
                   Float pressure4, Integer temperature4);
}
