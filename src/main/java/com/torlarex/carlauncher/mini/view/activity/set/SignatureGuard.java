/*
 * Runs two integrity checks and kills the current process when either fails. First, it uses
 * reflection with Base64-decoded names to read a static field through an instance returned by a
 * static method, and it treats a dynamic Proxy there as failure. Second, it requires the hash of a
 * package's first signature to equal one of two fixed values. Any exception also kills the
 * process.
 */
package com.torlarex.carlauncher.mini.view.activity.set;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class SignatureGuard {

    public static void checkAppSignature() {
        try {
            // 检测Proxy
            Class<?> targetClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            Object instance = targetClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0))).invoke(null);
            Field field = targetClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            field.setAccessible(true);
            if (field.get(instance) instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            // 检测签名
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), 0)), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is compared; an empty array makes the index throw, and the catch
            // then kills the process.
            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
