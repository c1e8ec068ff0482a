/*
 * Sink for console state changes, each passed as a single boolean.
 */
package com.torlarex.carlauncher.mini.ex.console.type;

public interface ConsoleCallbacks {

    void setAccActive(boolean val);

    void setLampletOn(boolean val);

    void setMuted(boolean val);

    void setLocked(boolean val);

}
