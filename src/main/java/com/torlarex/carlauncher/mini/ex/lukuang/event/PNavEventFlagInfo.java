/*
 * Mutable holder for one boolean flag, set by the constructor and changeable later through
 * setFlag.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.event;

public class PNavEventFlagInfo {


    private boolean flag;

    public PNavEventFlagInfo(boolean flag) {
        this.flag = flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
