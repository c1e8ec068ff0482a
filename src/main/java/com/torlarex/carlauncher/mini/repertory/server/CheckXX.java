/*
 * Looks up the first signing signature of the fixed package name and kills the current process
 * unless its hashCode equals one of two fixed values.
 */
package com.torlarex.carlauncher.mini.repertory.server;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torlarex.carlauncher.mini.common.AppManager;

class CheckXX {

    @SuppressLint("PackageManagerGetSignatures")
    static void ccc() {
        try {
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo("com.torlarex.carlauncher.mini", PackageManager.GET_SIGNATURES);
            // Only signatures[0] is compared; if the package is not found, the exception is
            // printed and the process keeps running.
            if (packageInfo.signatures[0].hashCode() == -2108835421 || packageInfo.signatures[0].hashCode() == -1978117395) {
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
