/*
 * Mutable holder for one boolean use value; the constructor always overwrites the false
 * initializer.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.event;

public class PNavEventUseInfo {


    private boolean use = false;

    public PNavEventUseInfo(boolean use) {
        this.use = use;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

}
