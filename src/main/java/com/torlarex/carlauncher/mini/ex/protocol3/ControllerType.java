/*
 * Selectable tire-pressure sources, each with a display name, a numeric id persisted under the
 * SDATA_TY_CONTROLLER setting, and a short key that NoneProtocol sends as an analytics label.
 */
package com.torlarex.carlauncher.mini.ex.protocol3;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum ControllerType implements NamedItem {

    /**
     * The ids are not contiguous (0, 2, 3, 5, 6), and saved settings refer to them, so changing an
     * id breaks saved choices.
     */
    NONE("不使用(不会占用系统资源)", 0, "none"),
    A800("长安A800V版原车胎压", 2, "a800"),
    CJZ1("车装甲T1(需要USB外设以及安装官方APP)", 3, "czj"),
    DOFUN_TY("兜风胎压(需要USB外设以及安装官方APP)", 5, "dofun"),
    YUANCHE("原车胎压(众泰T300,汉腾X5)", 6, "yuanche");

    private String name;
    private Integer id;
    private String key;

    ControllerType(String name, Integer id, String key) {
        this.name = name;
        this.id = id;
        this.key = key;
    }

    /**
     * Linear scan over values(); an id with no match, for example 4, falls back to NONE instead of
     * failing.
     */
    public static ControllerType fromId(Integer id) {
        for (ControllerType t : values()) {
            if (ObjectUtils.equal(id, t.id)) {
                return t;
            }
        }
        return NONE;
    }

    /**
     * Defaults to NONE's id 0 when nothing has been saved.
     */
    public static ControllerType loadSaved() {
        return ControllerType.fromId(SettingsUtils.getInt2("SDATA_TY_CONTROLLER", NONE.getId()));
    }

    public String getKey() {
        return key;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public static void save(ControllerType controllerType) {
        SettingsUtils.putInt2("SDATA_TY_CONTROLLER", controllerType.getId());
    }
}
