/*
 * Lists the selectable radio sources and persists the choice as an integer id under
 * SDATA_FM_CONTROLLER. save writes the id and loadSaved reads it back through fromId.
 */
package com.torlarex.carlauncher.mini.ex.fm;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum FmType implements NamedItem {
    DD_FM("嘟嘟FM", 666, "dudu"),
    DD_FM2("晴天FM", 667, "dudu2"),
    CACC_FM("长安IN CALL FM", 1, "cacc");
    private String label;
    private Integer id;
    private String key;

    FmType(String label, Integer id, String key) {
        this.label = label;
        this.id = id;
        this.key = key;
    }

    public static FmType fromId(Integer id) {
        for (FmType it : FmType.values()) {
            if (ObjectUtils.equal(id, it.id)) {
                return it;
            }
        }
        // Unknown ids fall back to DD_FM. For example, a stored 5 loads DD_FM, while a stored 1
        // loads CACC_FM.
        return DD_FM;
    }

    public static FmType loadSaved() {
        // When nothing is stored the default is DD_FM2's id, 667. So the unset case and the
        // unknown-id case give different types.
        return fromId(SettingsUtils.getInt2("SDATA_FM_CONTROLLER", DD_FM2.getId()));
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

    public static void save(FmType type) {
        SettingsUtils.putInt2("SDATA_FM_CONTROLLER", type.getId());
    }
}
