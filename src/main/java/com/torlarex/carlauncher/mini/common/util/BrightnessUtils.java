package com.torlarex.carlauncher.mini.common.util;

import android.content.Context;
import android.provider.Settings;

public class BrightnessUtils {

    /**
     * The system screen brightness, or 0 when it cannot be read.
     */
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }
}
