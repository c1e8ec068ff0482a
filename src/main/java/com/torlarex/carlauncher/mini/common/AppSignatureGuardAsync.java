/*
 * Runs the proxy and signing-hash check synchronously on the calling thread, like
 * AppSignatureGuard, including the replace("EE", "") step on the decoded class name. A proxy in
 * the reflected field, a hash matching neither accepted value, or any exception kills the process.
 * The Application comes from AppManager, so AppManager.init2 must have run first.
 */
package com.torlarex.carlauncher.mini.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class AppSignatureGuardAsync {
    /**
     * Returns normally only when the check passes. A null Application before AppManager.init2 ends
     * in the catch and kills the process.
     */
    public static void verifyAppSignatureThen(Runnable run) {
        try {
            // Kill the process if the reflected field holds a proxy or the signature hash is unknown
            Class<?> reflectedClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Object currentInstance = reflectedClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT))).invoke(null);
            Field declaredField = reflectedClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            declaredField.setAccessible(true);
            Object fieldValue = declaredField.get(currentInstance);
            // The return only matters if killProcess has not yet ended the process.
            if (fieldValue instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            // Either accepted value passes; other signers beyond the first are not examined.
            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
