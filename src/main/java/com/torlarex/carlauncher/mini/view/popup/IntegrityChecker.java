/*
 * Checks at runtime that an object held by the process has not been swapped for a dynamic proxy,
 * and that the app's first signing certificate matches one of two accepted hash codes. On any
 * mismatch or exception it kills its own process.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class IntegrityChecker {

    public static void verifyIntegrity() {
        try {
            // 检查 PackageManager 是否被代理（Hook）

            Class<?> activityThreadClz = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            Object activityThread = activityThreadClz.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0))).invoke(null);
            Field sPackageManager = activityThreadClz.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            sPackageManager.setAccessible(true);
            // A java.lang.reflect.Proxy in that field means calls to it go through an invocation
            // handler instead of the real object, so the process is killed and nothing further
            // runs.
            if (sPackageManager.get(activityThread) instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            // 获取应用的包信息（含签名）
            PackageInfo info = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(
                    new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), 0)),
                    PackageManager.GET_SIGNATURES);
            // 检查签名
            if (info.signatures[0].hashCode() != -2108835421
                    && info.signatures[0].hashCode() != -1978117395) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
