package com.torlarex.carlauncher.mini.ex.manager.skin;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

/**
 * How the launcher chooses between the day skin (SDATA_APP_SKIN_DAY) and the night skin
 * (SDATA_APP_SKIN_NIGHT). Ids are persisted under "SDATA_APP_SKIN".
 */
public enum SkinTheme implements NamedItem {
    AUTO(0, "auto", "自动(日出日落)"),
    MANUAL(1, "manual", "手动切换"),
    LIGHT(2, "light", "根据亮度");

    private final int id;
    private final String key;
    private final String name;

    SkinTheme(int id, String key, String name) {
        this.id = id;
        this.key = key;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * With nothing saved, or an unknown id, the mode is AUTO.
     */
    public static SkinTheme getCurrent() {
        int id = SettingsUtils.getInt2("SDATA_APP_SKIN", AUTO.id);
        for (SkinTheme value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return AUTO;
    }

    public static void setCurrent(SkinTheme theme) {
        SettingsUtils.putInt2("SDATA_APP_SKIN", theme.id);
        SkinManager.getInstance().refreshSkin();
    }
}
