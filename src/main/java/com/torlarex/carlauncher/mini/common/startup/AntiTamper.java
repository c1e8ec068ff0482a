/*
 * Checks at runtime that the running app has not been altered, and ends its own process when a
 * check fails. verifySignature reaches a platform class, method and field by reflection, with
 * their names kept Base64-encoded. It rejects a field that has been replaced by a Proxy. It then
 * compares the hash of a package's first signing signature against two accepted values.
 */
package com.torlarex.carlauncher.mini.common.startup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class AntiTamper {
    public static void verifySignature() {
        try {
            // The literal "EE" is stripped from the decoded text before Class.forName resolves it.
            Class<?> cls = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Object instance = cls.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT))).invoke(null);
            Field declaredField = cls.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            declaredField.setAccessible(true);
            // 字段被代理对象替换时直接结束进程
            if (declaredField.get(instance) instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }

            // GET_SIGNATURES fills packageInfo.signatures, and only element 0 is examined below.
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(
                    new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), Base64.DEFAULT)),
                    PackageManager.GET_SIGNATURES);

            // The process survives only when the hash equals one of the two constants; any other
            // value kills it.
            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                Process.killProcess(Process.myPid());
            }

        } catch (Exception e) {
            // Any reflection or lookup failure, including a package that cannot be found, also
            // ends the process instead of letting startup continue unchecked.
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
