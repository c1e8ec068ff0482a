/*
 * Ends the current process unless two runtime checks pass. First it decodes a class, method and
 * field name from Base64, reads that field reflectively, and kills the process if the value is a
 * java.lang.reflect.Proxy. Then it looks up a package whose name is also Base64-encoded and
 * accepts only when its first signature hashes to one of two fixed values.
 */
package com.torlarex.carlauncher.mini.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.torlarex.carlauncher.mini.common.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class SignatureChecker {

    /**
     * 包管理器被代理或签名不符时结束进程
     */
    public static void verifySignature() {
        try {
            String clzz = new String(android.util.Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), android.util.Base64.DEFAULT));
            // The decoded class name carries an extra marker, which is removed before the class
            // lookup.
            clzz = clzz.replace("EE", "");
            Class amn = Class.forName(clzz);
            // invoke(null) calls the decoded method as a static method.
            Object aobj = amn.getDeclaredMethod(new String(android.util.Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), android.util.Base64.DEFAULT))).invoke(null);
            Field f = amn.getDeclaredField(new String(android.util.Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), android.util.Base64.DEFAULT)));
            // setAccessible is needed because reflection would otherwise refuse to read a
            // non-public field.
            f.setAccessible(true);
            Object obj = f.get(aobj);
            if (obj instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }

            Context context = AppManager.getInstance().getApplication();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(new String(android.util.Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), android.util.Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            System.out.println("!!!!!!!!!" + packageInfo.signatures[0].hashCode());
            // A match on either accepted hash returns without ending the process.
            if (packageInfo.signatures[0].hashCode() == -2108835421 || packageInfo.signatures[0].hashCode() == -1978117395) {
                return;
            }
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            // Any reflection or package lookup failure also ends the process rather than letting
            // startup continue.
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }

}
