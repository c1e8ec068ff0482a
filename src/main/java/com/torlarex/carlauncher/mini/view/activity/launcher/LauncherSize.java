/*
 * Launcher size choices with display labels and numeric ids 1 to 3, exposed through NamedItem.
 * fromId maps a stored id back to a constant and falls back to XIAO for an unknown or null id.
 * getCellSize maps a raw id to a cell size.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum LauncherSize implements NamedItem {
    XIAO("小", 1), ZHONG("中", 2), DA("大", 3);
    private String label;
    private Integer sizeId;

    LauncherSize(String label, Integer sizeId) {
        this.label = label;
        this.sizeId = sizeId;
    }

    public static LauncherSize fromId(Integer id) {
        for (LauncherSize p : values()) {
            if (ObjectUtils.equal(id, p.getId())) {
                return p;
            }
        }
        return XIAO;
    }

    public Integer getId() {
        return sizeId;
    }

    @Override
    public String getName() {
        return label;
    }

    /**
     * Takes the raw id: 1 gives 15, 2 gives 20, 3 gives 25 and any other id gives 15. A null id
     * throws NullPointerException when the switch unboxes it.
     */
    public static int getCellSize(Integer sizeId) {
        switch (sizeId) {
            case 1:
                return 15;
            case 2:
                return 20;
            case 3:
                return 25;
        }
        return 15;
    }
}
