/*
 * Mutable wrapper that holds one LukuangTmcList by reference, so later changes to that list object
 * are visible through getTmcInfo.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.event;

import com.torlarex.carlauncher.mini.ex.lukuang.model.LukuangTmcList;

public class PNavEventTmcInfo {


    private LukuangTmcList tmcInfo;

    public PNavEventTmcInfo(LukuangTmcList tmcInfo) {
        this.tmcInfo = tmcInfo;
    }


    public LukuangTmcList getTmcInfo() {
        return tmcInfo;
    }

    public void setTmcInfo(LukuangTmcList tmcInfo) {
        this.tmcInfo = tmcInfo;
    }
}
