/*
 * Runs two runtime checks and ends the process if either fails. The first decodes a class name, a
 * method name and a field name from Base64 strings, dropping a marker suffix from each. It invokes
 * that static method, reads the field from the result, and exits if the value is a
 * java.lang.reflect.Proxy. The second compares the hashCode of the app's first signing signature
 * with two fixed values. Any exception is printed and ends the check without stopping the app.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TamperGuard {

    @SuppressLint("PackageManagerGetSignatures,PrivateApi,DiscouragedPrivateApi")
    public static void checkTamper() {
        try {
            Class<?> activityThreadClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWQxMQ==".getBytes(),
                    Base64.DEFAULT)).replace("11", ""));
            String key = new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFkcXE=".getBytes(),
                    Base64.DEFAULT)).replace("qq", "");
            // getDeclaredMethod finds only methods declared on that class itself, and invoke with
            // a null target requires the method to be static.
            Method activityThreadMethod = activityThreadClass.getDeclaredMethod(key);
            Object activityThread = activityThreadMethod.invoke(null);
            String pmKey = new String(Base64.decode("c1BhY2thZ2VNYW5hZ2VyYWE=".getBytes(),
                    Base64.DEFAULT)).replace("aa", "");
            Field pm = activityThreadClass.getDeclaredField(pmKey);
            // setAccessible is needed to read a non-public field. If it throws, control goes to
            // the catch below.
            pm.setAccessible(true);
            Object imp = pm.get(activityThread);
            // a proxied package manager means signature queries are being intercepted
            if (imp instanceof Proxy) {
                // Exits with status 0 here, while a signature mismatch below uses killProcess
                // instead.
                System.exit(0);
            }

            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo("com.torlarex.carlauncher.mini", PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is compared. An empty array would throw here and be caught
            // below.
            Signature signature = signatures[0];
            if (signature.hashCode() != -2108835421 && signature.hashCode() != -1978117395) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        } catch (Exception e) {
            // Failures are only logged, so an exception in any reflective step also skips the
            // signature comparison.
            e.printStackTrace();
        }
    }
}
