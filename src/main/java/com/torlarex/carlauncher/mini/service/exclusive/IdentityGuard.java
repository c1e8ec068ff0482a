/*
 * Kills the current process unless the lowercased value from AppUtils.getSignatureHash contains
 * one of two fixed substrings; the value is computed once and then cached in a static field.
 */
package com.torlarex.carlauncher.mini.service.exclusive;

import com.torlarex.carlauncher.mini.common.util.AppUtils;
import com.torlarex.carlauncher.mini.common.AppManager;

public class IdentityGuard {

    private static String cachedId;

    public static void verifyIdentity() {
        if (cachedId == null) {
            cachedId = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }
        if (!cachedId.contains("3e2eccc6bac0b") && !cachedId.contains("070cc70b7f4946f2af48")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
