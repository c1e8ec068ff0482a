/*
 * Lists the four scenes that the KeyMaps tables are keyed by; getName exposes each scene's Chinese
 * label through NamedItem.
 */
package com.torlarex.carlauncher.mini.ex.keymap;

import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum Scene implements NamedItem {
    BASE("基础场景", 0),
    CONSOLE("控制台弹出", 1),
    DRIVING("驾驶界面", 2),
    CALLING("电话中", 3),
    ;

    private String label;

    Scene(String label, Integer ordinal) {
        this.label = label;
    }

    @Override
    public String getName() {
        return label;
    }
}
