/*
 * Computes the app's signature hash once, lowercases it, and caches it in a static field. On every
 * call, it kills the current process unless the hash contains one of two fixed fragments.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.os.Process;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class SignatureChecker {

    private static String signatureCache;

    public static void verifySignature() {
        if (signatureCache == null) {
            signatureCache = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }
        if (!signatureCache.contains("c6bac0b9c4dc3c9a17")
                && !signatureCache.contains("0b7f4946f2af48eaba")) {
            Process.killProcess(Process.myPid());
        }
    }
}
