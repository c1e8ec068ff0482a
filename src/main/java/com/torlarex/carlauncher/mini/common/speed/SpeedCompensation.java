/*
 * Lists speed compensation levels from none up to six percent, keyed by int ids 0 to 6. The chosen
 * id is stored under the SDATA_SPEED_JIZHENG setting. loadSaved defaults to NORMAL's id 0 and
 * resolves the stored value with fromId, and save writes the chosen level's id.
 */
package com.torlarex.carlauncher.mini.common.speed;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

public enum SpeedCompensation implements NamedItem {

    NORMAL("不补偿", 0),
    BUCHANG1("补偿1%", 1),
    BUCHANG2("补偿2%", 2),
    BUCHANG3("补偿3%", 3),
    BUCHANG4("补偿4%", 4),
    BUCHANG5("补偿5%", 5),
    BUCHANG6("补偿6%", 6);

    private String label;
    private Integer id;

    SpeedCompensation(String label, Integer id) {
        this.label = label;
        this.id = id;
    }


    /**
     * Any id outside 0 to 6 matches no constant and yields NORMAL, so an unexpected stored value
     * means no compensation.
     */
    public static SpeedCompensation fromId(Integer id) {
        for (SpeedCompensation value : values()) {
            if (ObjectUtils.equal(id, value.id)) {
                return value;
            }
        }
        return NORMAL;
    }

    public static SpeedCompensation loadSaved() {
        return fromId(SettingsUtils.getInt2("SDATA_SPEED_JIZHENG", NORMAL.getId()));
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }


    public static void save(SpeedCompensation compensation) {
        SettingsUtils.putInt2("SDATA_SPEED_JIZHENG", compensation.getId());
    }
}
