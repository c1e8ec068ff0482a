/*
 * Enumerates five anchor positions. Each has a display label and a numeric id. fromId turns a
 * stored id back into a constant, and getName supplies the label to NamedItem lists.
 */
package com.torlarex.carlauncher.mini.common.speed;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum AnchorPosition implements NamedItem {
    CENTER("中间", 1),
    LT("左上", 2),
    LB("左下", 3),
    RT("右上", 4),
    RB("右下", 5);

    private String label;
    private Integer id;

    AnchorPosition(String label, Integer id) {
        this.label = label;
        this.id = id;
    }


    /**
     * Walks values() and compares ids through ObjectUtils.equal. An id that matches no constant,
     * for example 9, falls back to CENTER rather than returning null.
     */
    public static AnchorPosition fromId(Integer id) {
        for (AnchorPosition value : values()) {
            if (ObjectUtils.equal(id, value.id)) {
                return value;
            }
        }
        return CENTER;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }
}
