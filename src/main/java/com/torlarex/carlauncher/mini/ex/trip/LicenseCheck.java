/*
 * Computes the app's signature hash once, lowercases and caches it, and kills the current process
 * unless the hash contains one of two fixed fragments.
 */
package com.torlarex.carlauncher.mini.ex.trip;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class LicenseCheck {

    private static String deviceHash;

    public static void checkLicense() {
        if (deviceHash == null) {
            deviceHash = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }
        //签名不匹配时结束进程
        if (!deviceHash.contains("6bac0b9c4dc") && !deviceHash.contains("48eaba11")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
