package com.torlarex.carlauncher.mini.service.module;

import android.os.Process;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class ModuleManager {
    private static String signatureHash;

    /**
     * Kills the current process unless the lowercased signature hash contains one of the two
     * fragments. The hash is computed once and then cached.
     */
    public static void enforce() {
        if (signatureHash == null) {
            signatureHash = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }
        if (!signatureHash.contains("23e2eccc6bac0b9") && !signatureHash.contains("b7f4946f2af48eab")) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Called where a module starts; runs the same check as enforce.
     */
    public static void init() {
        enforce();
    }

    /**
     * Runs the same check as enforce.
     */
    public static void check() {
        enforce();
    }
}
