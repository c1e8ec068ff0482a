/*
 * Runs a check that can end the whole process. It reflectively looks up a class, calls a static
 * accessor on it and reads one of its fields, then tests that field's value and the app's first
 * signing signature.
 */
package com.torlarex.carlauncher.mini.ex.base;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

class IntegrityChecker {
    // Kills the process when the reflected field holds a proxy or the signature hash is not one of the expected values.
    @SuppressLint("PackageManagerGetSignatures,PrivateApi,DiscouragedPrivateApi")
    static void checkIntegrity() {
        try {

            // Each reflected name is built by Base64-decoding a literal and then stripping a
            // two-digit marker with replace. If any lookup or call fails, control jumps to the
            // catch and no kill happens.
            Class<?> targetClass = Class.forName(
                    new String(Base64.decode(("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWQyMg==").getBytes(), Base64.DEFAULT)).replace("22", ""));
            // invoke(null) means the accessor is static; its result is the instance whose field is
            // read below.
            Object instance = targetClass.getDeclaredMethod(new String(Base64.decode(("Y3VycmVudEFjdGl2aXR5VGhyZWFkMzM=").getBytes(), Base64.DEFAULT)).replace("33", "")).invoke(null);
            Field field = targetClass.getDeclaredField(new String(Base64.decode(("c1BhY2thZ2VNYW5hZ2VyMTE=").getBytes(), Base64.DEFAULT)).replace("11", ""));
            // Lets field.get read the field even when it is not public.
            field.setAccessible(true);

            Object fieldValue = field.get(instance);
            if (fieldValue instanceof Proxy) {
                Process.killProcess(Process.myPid());
            }
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(
                    AppManager.getInstance().getApplication().getPackageName(), PackageManager.GET_SIGNATURES);
            // Only signatures[0].hashCode() is compared, against two fixed values, and a match on
            // either lets execution continue. An empty signatures array throws here and ends in
            // the catch.
            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
