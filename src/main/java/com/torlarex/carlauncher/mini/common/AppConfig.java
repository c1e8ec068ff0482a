package com.torlarex.carlauncher.mini.common;

import android.util.Base64;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.WifiCheckConfig;

public class AppConfig {

    public static final String decodedValue = new String(Base64.decode("d3hjMDI2YjRhNTc0NWIxNmRj".getBytes(), Base64.DEFAULT));

    /**
     * The app id passed to the WeChat login; the same encoded value as decodedValue.
     */
    public static final String appKey = decodedValue;

    public static final WifiCheckConfig.WifiCheckType wifiCipher = WifiCheckConfig.WifiCheckType.WIFICIPHER_INVALID;

    public static int getDebugMark() {
        // Returns 1 when the stored debug flag is set and 2 otherwise; the flag defaults to false,
        // so 2.
        return SettingsUtils.getBoolean2("SDATA_ALLOW_DEBUG_APP_MARK_1", false) ? 1 : 2;
    }
}
