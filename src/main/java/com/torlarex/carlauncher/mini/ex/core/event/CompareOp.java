/*
 * Comparison operators a plan can choose for numeric triggers, each with a display label and an
 * integer id stored with the plan; PlanManager turns the stored id back into an operator through
 * fromId.
 */
package com.torlarex.carlauncher.mini.ex.core.event;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum CompareOp implements NamedItem {

    EQ("等于", 0),
    GT("大于", 1),
    LT("小于", 2),
    GT_EQ("大于等于", 3),
    LT_EQ("小于等于", 4)
    ;

    private String label;

    private Integer id;

    CompareOp(String label, Integer id) {
        this.label = label;
        this.id = id;
    }

    /**
     * An id that matches no constant falls back to EQ rather than null.
     */
    public static CompareOp fromId(Integer id) {
        for (CompareOp item : values()) {
            if (ObjectUtils.equal(id, item.id)) {
                return item;
            }
        }
        return EQ;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }

}
