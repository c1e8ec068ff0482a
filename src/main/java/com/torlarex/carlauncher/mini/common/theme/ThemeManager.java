package com.torlarex.carlauncher.mini.common.theme;

import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.AppCheck13;

/**
 * The static init()/check() hooks the code calls at start-up and page entry points. Each runs the
 * present signature check it stands for.
 */
public class ThemeManager {

    public static void init() {
        AppCheck12.check();
    }

    public static void check() {
        AppCheck13.check();
    }
}
