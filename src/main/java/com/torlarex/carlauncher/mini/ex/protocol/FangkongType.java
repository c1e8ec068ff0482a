/*
 * Lists the selectable key protocol types with a label, numeric id and code string. The chosen id
 * is kept under one settings key; loadSelected and saveSelected read and write it, and
 * ProtocolManager and ActionDispatcher switch on the loaded type.
 */
package com.torlarex.carlauncher.mini.ex.protocol;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum FangkongType implements NamedItem {
    NONE("不使用(不会占用系统资源)", 0, "none"),
    JL_1("吉利方控(远景SUV)", 2, "jili-1"),
    CA_1("长安方控协议1(长安欧尚A800 V版)", 3, "changan-v"),
    CA_2("长安方控协议2(长安欧尚A800 O版,CS75 18款)", 4, "changan-o"),
    CA_3("长安方控协议3(CS55 17款)", 10, "changan3"),
    XFL_1("雪佛兰方控(迈锐宝)", 5, "mairuibao"),
    CQ_1("传祺方控(传祺GS4-2019)", 6, "chuanqi"),
    NWD1("诺威达按键1", 7, "nwd1"),
    ZT_1("众泰方控(T300)", 8, "zotye-m12"),
    DUDU_FK("嘟嘟方控扩展(USB外设)", 9, "dudu_fk")
    ;

    private String label;
    private Integer id;
    private String code;

    FangkongType(String label, Integer id, String code) {
        this.label = label;
        this.id = id;
        this.code = code;
    }

    /**
     * Ids are not in declaration order; an id matching no type, such as a stale setting, yields
     * NONE.
     */
    public static FangkongType fromId(Integer id) {
        for (FangkongType type : FangkongType.values()) {
            if (ObjectUtils.equal(id, type.id)) {
                return type;
            }
        }
        return NONE;
    }

    public static FangkongType loadSelected() {
        // With nothing saved, the default is NONE's id 0.
        int id = SettingsUtils.getInt2("SDATA_FANGKONG_CONTROLLER", NONE.getId());
        return FangkongType.fromId(id);
    }

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }

    public static void saveSelected(FangkongType type) {
        SettingsUtils.putInt2("SDATA_FANGKONG_CONTROLLER", type.getId());
    }
}
