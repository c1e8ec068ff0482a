/*
 * Static lookup from package-style names and launcher action strings to drawable resource ids,
 * filled once when the class first loads.
 */
package com.torlarex.carlauncher.mini.ex.app;

import com.torlarex.carlauncher.mini.R;
import java.util.HashMap;
import java.util.Map;

public class ShortcutIcons {


    /**
     * A mutable HashMap that every caller shares; get returns null for any key not put below, so
     * an unlisted name yields no icon id.
     */
    public static final Map<String, Integer> ICON_MAP = new HashMap<>();

    static {
        // Keys match only as exact strings, and a repeated key would replace the earlier id.
        ICON_MAP.put("com.torlarex.carlauncher.allapp", R.drawable.aicon_android_translate_xuedianba);
        ICON_MAP.put("com.torlarex.carlauncher.driving", R.drawable.shortcut_driving);
        ICON_MAP.put("com.torlarex.carlauncher.store", R.drawable.aicon_com_android_camera);
        ICON_MAP.put("com.torlarex.carlauncher.setting", R.drawable.aicon_com_android_soundrecorder);
        ICON_MAP.put("com.torlarex.carlauncher.action.change_theme", R.drawable.aicon_com_audlabs_viperfx);
        ICON_MAP.put("com.torlarex.carlauncher.skin", R.drawable.aicon_com_atmos_daxappui);
        ICON_MAP.put("com.torlarex.carlauncher.download", R.drawable.aicon_com_aispeech_aios);
        ICON_MAP.put("com.torlarex.carlauncher.action.clear_task", R.drawable.aicon_com_acloud_stub_store);
        ICON_MAP.put("com.torlarex.carlauncher.action.open_console", R.drawable.aicon_com_acloud_stub_video);
        ICON_MAP.put("com.torlarex.carlauncher.action.restart_app", R.drawable.aicon_com_acloud_stub_speech);
    }
}
