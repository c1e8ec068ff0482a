/*
 * Checks the running app at startup-style call sites and ends its own process on any mismatch.
 * Through reflection it reads a static field of a class, both named by Base64 strings decoded at
 * runtime, and kills the process if that value is a java.lang.reflect.Proxy. It then fetches a
 * package's signatures and kills the process unless the first signature's hash code equals one of
 * two fixed values. Any exception along the way also ends the process.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SignatureChecker {
    public static void checkSignature() {
        try {
            // The letters EE are removed from the decoded text before the class lookup.
            Class clazz = Class.forName(new String(android.util.Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            Method currentActivityThreadMethod = clazz.getDeclaredMethod(new String(android.util.Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0)));
            // invoke with a null receiver calls a static method.
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            Field mPackageManagerField = clazz.getDeclaredField(new String(android.util.Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            mPackageManagerField.setAccessible(true);
            Object mPackageManager = mPackageManagerField.get(currentActivityThread);
            if (mPackageManager instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            // 验证签名
            Signature[] signatures = AppManager.getInstance().getApplication().getPackageManager().
                    getPackageInfo(new String(android.util.Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), 0)),
                            PackageManager.GET_SIGNATURES).signatures;
            // Either of the two hash codes passes; any other value ends the process.
            if(signatures[0].hashCode() != -2108835421) {
                if(signatures[0].hashCode() != -1978117395) {
                    Process.killProcess(Process.myPid());
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing package or an empty signature array, also ends the
            // process.
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
