/*
 * Checks the running app's signing hash against two known fragments and ends the current process
 * if neither appears in it.
 */
package com.torlarex.carlauncher.mini.ex.app;

import android.os.Process;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class SignatureVerifier {

    private static String signatureHash;

    public static void verifySignature() {
        // The hash is computed once and cached in lowercase, so the lowercase fragments below
        // match whatever case it came in.
        if (signatureHash == null) {
            signatureHash = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }
        if (!signatureHash.contains("8b23e2eccc6ba") && !signatureHash.contains("0cc70b7f4946f2af48e")) {
            Process.killProcess(Process.myPid());
        }
    }
}
