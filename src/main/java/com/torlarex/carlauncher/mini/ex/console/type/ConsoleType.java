/*
 * Lists the selectable console implementations, each with a display name, a numeric id and a key.
 * The chosen one is persisted as its id in settings.
 */
package com.torlarex.carlauncher.mini.ex.console.type;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum ConsoleType implements NamedItem {

    SYSTEM("系统实现(默认)", 0, "system"),
    NWD("诺威达", 1, "nwd"),
    ZX("掌讯(无效的话请到群里反馈)", 2, "zx");

    ConsoleType(String name, Integer id, String key) {
        this.name = name;
        this.id = id;
        this.key = key;
    }

    private String name;
    private Integer id;
    private String key;

    /**
     * Linear search using ObjectUtils.equal. An id with no match, for example 7, falls back to
     * SYSTEM.
     */
    public static ConsoleType fromId(Integer id) {
        for (ConsoleType type : ConsoleType.values()) {
            if (ObjectUtils.equal(id, type.id)) {
                return type;
            }
        }
        return SYSTEM;
    }

    public static ConsoleType getCurrent() {
        // Reads the id stored under SDATA_CONSOLE_MARK, defaulting to SYSTEM's id 0, so an unset
        // value yields SYSTEM.
        return fromId(SettingsUtils.getInt2("SDATA_CONSOLE_MARK", ConsoleType.SYSTEM.getId()));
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

    public static void setCurrent(ConsoleType type) {
        // Stores only the id; getCurrent maps it back to a type through fromId.
        SettingsUtils.putInt2("SDATA_CONSOLE_MARK", type.getId());
    }
}
