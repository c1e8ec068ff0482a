/*
 * Checks the app's signing hash on each call. After the first lookup it caches the lowercased hash
 * from AppUtils in a static field. It kills its own process when the hash contains neither of two
 * fixed substrings.
 */
package com.torlarex.carlauncher.mini.view.activity.downloadManager;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class SignatureGuard {
    private static String signatureHash;

    public static void verifySignature() {
        if (signatureHash == null) {
            signatureHash = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }

        if (!signatureHash.contains("eccc6bac0b9c") && !signatureHash.contains("7f070cc70b7f4946f")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
