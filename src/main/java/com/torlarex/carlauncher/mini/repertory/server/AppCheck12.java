/*
 * Reads the app's signature hash once, prints it, and kills the current process unless the hash
 * contains either of two fixed fragments.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;

public class AppCheck12 {

    private static String mmm2;

    public static void check() {
        if (mmm2 == null) {
            mmm2 = AppUtils.getSignatureHash(AppManager.getInstance().getApplication()).toLowerCase();
        }
        System.out.println("!!!!!" + mmm2);
        // contains rather than equals, so a fragment anywhere in the hash passes.
        if (!mmm2.contains("e2eccc6bac0b9c4") && !mmm2.contains("4946f2af48eaba11")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


}
