/*
 * Enumerates the dashboard styles a user can pick, each with a label, a numeric id and a string
 * key. The choice is stored as an int under the SDATA_DRIVING_VIEW setting. loadSaved reads that
 * int and resolves it through fromId, and save writes the chosen style's id back. Stored values
 * only map back correctly while each constant keeps its id.
 */
package com.torlarex.carlauncher.mini.common.speed;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum DashboardStyle implements NamedItem {

    NORMAL_LAN("蓝色仪表基础版本(音乐,导航)", 201,"normal-lan"),
    NORMAL_ZI("紫色仪表基础版本(音乐,导航)", 200,"normal-zi"),
    NORMAL_TIME("时间(自定义壁纸)", 3,"time");

    private String label;
    private Integer id;
    private String key;

    DashboardStyle(String label, Integer id,String key) {
        this.label = label;
        this.id = id;
        this.key = key;
    }


    /**
     * An id with no matching constant, such as a stale stored value, resolves to NORMAL_TIME. That
     * is the same default loadSaved passes when nothing is stored.
     */
    public static DashboardStyle fromId(Integer id) {
        for (DashboardStyle value : values()) {
            if (ObjectUtils.equal(id, value.id)) {
                return value;
            }
        }
        return NORMAL_TIME;
    }


    public static DashboardStyle loadSaved() {
        return fromId(SettingsUtils.getInt2("SDATA_DRIVING_VIEW", NORMAL_TIME.getId()));
    }

    public String getKey() {
        return key;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }


    /**
     * Only the id is written; the label and key come back from the enum when the setting is
     * loaded.
     */
    public static void save(DashboardStyle style) {
        SettingsUtils.putInt2("SDATA_DRIVING_VIEW", style.getId());
    }
}
