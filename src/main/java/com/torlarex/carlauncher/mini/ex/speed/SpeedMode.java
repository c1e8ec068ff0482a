/*
 * Enumerates the speed-source preferences, each with a display label and a numeric id that is
 * stored in settings and mapped back to a constant.
 */
package com.torlarex.carlauncher.mini.ex.speed;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum SpeedMode implements NamedItem {
    AUTO("自动识别速度", 0, "auto"),
    OBD("强制使用OBD速度", 1, "obd"),
    AMAP("强制使用高德地图速度", 2, "amap"),
    GPS("强制使用GPS速度", 3, "gps");

    /**
     * Linear search by id; an id matching no constant falls back to AUTO.
     */
    public static SpeedMode fromId(Integer id) {
        for (SpeedMode typeEnum : values()) {
            if (ObjectUtils.equal(id, typeEnum.id)) {
                return typeEnum;
            }
        }
        return SpeedMode.AUTO;
    }

    private String name;
    private Integer id;

    SpeedMode(String name, Integer id, String value) {
        this.name = name;
        this.id = id;
    }

    /**
     * Reads the stored id, defaulting to AUTO's 0, so a missing or unknown value yields AUTO.
     */
    public static SpeedMode loadSaved() {
        return SpeedMode.fromId(SettingsUtils.getInt2("SDATA_SPEED_RECEIVE_TYPE", AUTO.getId()));
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public static void save(SpeedMode s) {
        SettingsUtils.putInt2("SDATA_SPEED_RECEIVE_TYPE", s.getId());
    }
}
