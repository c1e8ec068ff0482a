/*
 * Compares the app's signing hash against two fixed fragments and ends its own process when
 * neither fragment appears.
 */
package com.torlarex.carlauncher.mini.view.activity.set.event;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class SignatureCheck {
    /**
     * Lowercased hash, computed on the first verify call and reused after that.
     */
    private static String signature;

    public static void verify() {
        if (signature == null) {
            signature = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }
        // A match leaves the method by the empty branch; any other hash kills the current process.
        if (signature.contains("23e2eccc6ba") || signature.contains("070cc70b7f4946f2af4")) {//  签名校验
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
