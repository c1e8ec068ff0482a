/*
 * Checks at runtime that the package manager held by a framework object has not been replaced by a
 * proxy and that the installed package carries an expected signature, ending its own process
 * otherwise. Class, method, field and package names are stored Base64-encoded and resolved through
 * reflection. The first signature's hashCode is then compared against two accepted values.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SignatureGuard {

    // Kills the process when the package manager is hooked or the signature is not a known one
    public static void verifyIntegrity() {
        try {
            // Decoding uses flag 0, the Base64 default, and every "EE" is removed from the decoded
            // class name before use.
            String activityThreadClassName = new String(android.util.Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", "");
            String getActivityThreadMethodName = new String(android.util.Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0));
            String getPackageManagerFieldName = new String(android.util.Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0));
            Class<?> activityThreadClass = Class.forName(activityThreadClassName);
            Method method = activityThreadClass.getDeclaredMethod(getActivityThreadMethodName);
            Object currentActivityThread = method.invoke(null); //获取currentActivityThread 对象
            // The method is invoked with a null target, so it must be static. The field is then
            // read from the object it returned, after being made accessible.
            Field sPackageManagerField = activityThreadClass.getDeclaredField(getPackageManagerFieldName);
            sPackageManagerField.setAccessible(true);
            Object sPackageManager = sPackageManagerField.get(currentActivityThread);
            // A java.lang.reflect.Proxy instance here means calls to the package manager are being
            // intercepted, so the process ends at once.
            if (sPackageManager instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            // The package name is decoded the same way. GET_SIGNATURES fills signatures, and only
            // its first entry is checked.
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(new String(android.util.Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), 0)), PackageManager.GET_SIGNATURES);
            // Only the two listed hash values pass; any other value ends the process.
            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            // Any reflection or lookup failure also ends the process, including a missing package
            // (NameNotFoundException) or an empty signature array
            // (ArrayIndexOutOfBoundsException).
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
