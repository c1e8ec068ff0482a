package com.torlarex.carlauncher.mini.view.activity.launcher;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

/**
 * How the home pages place their cards, saved by id under "SDATA_LAUNCHER_LAYOUT". With nothing
 * saved the skin's launcher_layout decides. LAYOUT2 stacks two neighbouring mini cards in one
 * column; LAYOUT1 gives every card its own column.
 */
public enum LauncherLayout implements NamedItem {
    LAYOUT1("布局1(单行)", 1, "layout1"),
    LAYOUT2("布局2(迷你卡片上下叠放)", 2, "layout2");

    private String label;
    private int id;
    private String key;

    LauncherLayout(String label, int id, String key) {
        this.label = label;
        this.id = id;
        this.key = key;
    }

    public static LauncherLayout getCurrent() {
        int id = SettingsUtils.getInt2("SDATA_LAUNCHER_LAYOUT", LauncherSettings.getLauncherLayout().getId());
        for (LauncherLayout value : values()) {
            if (ObjectUtils.equal(id, value.id)) {
                return value;
            }
        }
        return LAYOUT1;
    }

    public static void setCurrent(LauncherLayout layout) {
        SettingsUtils.putInt2("SDATA_LAUNCHER_LAYOUT", layout.getId());
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return label;
    }
}
