package com.torlarex.carlauncher.mini.ex.app;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain static HashMap: a put anywhere changes what every caller sees. A lookup for an unlisted
 * key returns null, so unboxing it into an int throws.
 */
public class ShortcutIcons {


    public static final Map<String, Integer> ICON_MAP = new HashMap<>();

    static {
        ICON_MAP.put("com.torlarex.carlauncher.allapp", 2131230810);
        ICON_MAP.put("com.torlarex.carlauncher.driving", 2131230824);
        ICON_MAP.put("com.torlarex.carlauncher.store", 2131230821);
        ICON_MAP.put("com.torlarex.carlauncher.setting", 2131230829);
        ICON_MAP.put("com.torlarex.carlauncher.action.change_theme", 2131230831);
        ICON_MAP.put("com.torlarex.carlauncher.skin", 2131230830);
        ICON_MAP.put("com.torlarex.carlauncher.download", 2131230817);
        ICON_MAP.put("com.torlarex.carlauncher.action.clear_task", 2131230815);
        ICON_MAP.put("com.torlarex.carlauncher.action.open_console", 2131230816);
        ICON_MAP.put("com.torlarex.carlauncher.action.restart_app", 2131230814);
    }
}
