/*
 * Wheel choices stored by the per-slot settings. Ids 0 to 3 are persisted and do not follow
 * declaration order: LB is 1 and RF is 2.
 */
package com.torlarex.carlauncher.mini.ex.protocol3;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum WheelPosition implements NamedItem {

    LF("左前轮", 0),
    LB("左后轮", 1),
    RF("右前轮", 2),
    RB("右后轮", 3);

    private String label;
    private Integer id;

    WheelPosition(String label, Integer id) {

        this.label = label;
        this.id = id;
    }

    /**
     * Unmatched ids fall back to LF (a stored 7 yields LF), so the result is never null.
     */
    public static WheelPosition fromId(Integer id) {

        for (WheelPosition t : values()) {
            if (ObjectUtils.equal(id, t.id)) {
                return t;
            }
        }
        return LF;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }
}
