/*
 * Mutable wrapper around one Lukuang object, which it stores by reference rather than copying;
 * toString embeds the wrapped object's toString, or prints null when none is set.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.event;

import com.torlarex.carlauncher.mini.ex.lukuang.model.Lukuang;

public class PNavEventLukuangInfo {


    private Lukuang lukuang;

    public PNavEventLukuangInfo(Lukuang lukuang) {
        this.lukuang = lukuang;
    }

    public Lukuang getLukuang() {
        return lukuang;
    }

    @Override
    public String toString() {
        return "PNavEventLukuangInfo{" +
                "lukuang=" + lukuang +
                '}';
    }

    public void setLukuang(Lukuang lukuang) {
        this.lukuang = lukuang;
    }
}
