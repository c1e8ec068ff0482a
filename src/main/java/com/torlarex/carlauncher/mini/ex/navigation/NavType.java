/*
 * The selectable navigation apps, each with a display name, a numeric id and a short package
 * identifier; the id is the value persisted under SDATA_NAV_TYPE.
 */
package com.torlarex.carlauncher.mini.ex.navigation;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum NavType implements NamedItem {
    AMAP_CAR("高德导航车机版", 1, "amap"), BAIDU_CAR("百度导航车机版(请使用2.*版本)", 2, "baidumap");
    
    private String displayName;
    private Integer id;
    private String packageName;
    
    NavType(String display, Integer id, String packageName) {
        this.displayName = display;
        this.id = id;
        this.packageName = packageName;
    }
    
    /**
     * Scans values() in order, and an id that matches no constant falls back to AMAP_CAR, so a
     * stale stored id still yields a usable type.
     */
    public static NavType fromId(Integer id) {
        for (NavType type : values()) {
            if (ObjectUtils.equal(id, type.id)) {
                return type;
            }
        }
        return AMAP_CAR;
    }
    
    public static NavType loadFromSettings() {
        // Uses AMAP_CAR's id 1 when nothing is stored, and fromId maps the stored number back to a
        // constant.
        return fromId(SettingsUtils.getInt2("SDATA_NAV_TYPE", AMAP_CAR.getId()));
    }
    
    public String getPackageName() {
        return packageName;
    }
    
    public Integer getId() {
        return id;
    }
    
    @Override
    public String getName() {
        return displayName;
    }
    
    public static void saveToSettings(NavType type) {
        SettingsUtils.putInt2("SDATA_NAV_TYPE", type.getId());
    }
}
