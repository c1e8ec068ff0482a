package com.torlarex.carlauncher.mini.ex.module.app;

import com.torlarex.carlauncher.mini.ex.app.ShortcutIcons;

import java.util.Set;

/**
 * Entries whose icon can change while shown: the launcher's own entries, drawn from the skin.
 * Cells showing one of them follow AppChangedEvent.
 */
public class AppListConfig {

    public static final Set<String> DYNAMIC_APPS = ShortcutIcons.ICON_MAP.keySet();
}
