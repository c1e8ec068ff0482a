/*
 * Lists the selectable music apps and persists the choice as an integer id under
 * SDATA_MUSIC_CONTROLLER. getCurrent reads that id, defaulting to DUDUMUSIC2's id, and fromId maps
 * it back to an entry, so a missing or stale id always resolves to DUDUMUSIC2.
 */
package com.torlarex.carlauncher.mini.ex.music;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

/**
 * The music app MusicController drives. The id is what gets stored in settings; the key is the
 * analytics value.
 */
public enum MusicAppType implements NamedItem {
    DUDUMUSIC2("DC音乐", 1, "dudu2"),
    KUGOUCARMUSIC("酷狗音乐", 2, "kugou"),
    KUGOUMUSIC("酷狗音乐手机版", 3, "kugoum"),
    WYMUSIC("网易云音乐", 4, "wy"),
    NEURTONMUSIC("Neutron", 5, "neutron"),
    ZXMUSIC("系统音乐", 6, "zx"),
    VIPERMUSIC("VIPER", 7, "viper");

    private String name;
    private Integer id;
    private String key;

    MusicAppType(String name, Integer id, String key) {
        this.name = name;
        this.id = id;
        this.key = key;
    }

    /**
     * An id that matches no entry gives DUDUMUSIC2.
     */
    public static MusicAppType fromId(Integer id) {
        for (MusicAppType type : values()) {
            // Ids are boxed Integers, so they are compared through ObjectUtils.equal rather than
            // by reference.
            if (ObjectUtils.equal(id, type.id)) {
                return type;
            }
        }
        return DUDUMUSIC2;
    }

    public static MusicAppType getCurrent() {
        // For example, a saved 4 gives WYMUSIC, while a saved 9, which matches no entry, gives
        // DUDUMUSIC2.
        return fromId(SettingsUtils.getInt2("SDATA_MUSIC_CONTROLLER", DUDUMUSIC2.getId()));
    }

    public static void saveToSettings(MusicAppType type) {
        // Only the id is stored, so renaming an entry keeps saved choices valid, but changing an
        // id breaks them.
        SettingsUtils.putInt2("SDATA_MUSIC_CONTROLLER", type.getId());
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
}
