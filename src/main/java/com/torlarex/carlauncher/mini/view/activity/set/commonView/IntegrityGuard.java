/*
 * Runtime integrity check that ends the process when any step fails. It reads a field from an
 * instance obtained by reflection, with names held as Base64 strings, and kills the process if
 * that object is a dynamic proxy. Otherwise it compares the hash of a package's first signature
 * with two fixed values.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class IntegrityGuard {

    // Kills the process if the package manager is proxied or the signature hash is not a known one.
    public static void checkIntegrity() {
        try {
            // The decoded class name has every "EE" removed before the lookup.
            @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"}) Class<?> forName = Class.forName(new String(Base64.decode(("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==").getBytes(), 0)).replace("EE", ""));
            Method declaredMethod = forName.getDeclaredMethod(new String(Base64.decode(("Y3VycmVudEFjdGl2aXR5VGhyZWFk").getBytes(), 0)));
            // A static method, so it is invoked with a null receiver, and its result is the
            // instance whose field is read below.
            Object invoke = declaredMethod.invoke((Object) null);
            Field declaredField = forName.getDeclaredField(new String(Base64.decode(("c1BhY2thZ2VNYW5hZ2Vy").getBytes(), 0)));
            // Needed so that a non-public field can be read.
            declaredField.setAccessible(true);
            Object obj = declaredField.get(invoke);
            // Objects created through java.lang.reflect.Proxy are instances of Proxy, so this
            // check catches a replacement of that kind.
            if (obj instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode(("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p").getBytes(), 0)), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is checked, and a hash matching neither constant kills the
            // process.
            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
