/*
 * Static helpers over Android's package, activity and usage-stats services. They read the current
 * process, foreground app and version codes, compute a cached MD5 of the app's signing
 * certificate, check the default home app and running services, launch components and inject key
 * presses. Most failures end in a fallback value (null, 0, "" or false) rather than an exception.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * An empty value means not yet computed; a successful call fills it, and later calls return it
     * without repeating the reflective check.
     */
    private static String cachedSignature = "";


    /**
     * Returns null when no running process entry has this pid.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager;

        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * Takes usage stats from time 0 to now and keeps the entry with the latest last-used time. On
     * ties the earlier entry stays, because the comparison is strict. Returns null when no stats
     * come back.
     */
    public static String getForegroundPackage(Context context) {
        String foregroundPackage;
        if (Build.VERSION.SDK_INT >= 21) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0,
                    System.currentTimeMillis());
            if (queryUsageStats == null || queryUsageStats.isEmpty()) {
                return null;
            }
            UsageStats recentStats = null;
            for (UsageStats usageStats : queryUsageStats) {
                if (recentStats == null || recentStats.getLastTimeUsed() < usageStats.getLastTimeUsed()) {
                    recentStats = usageStats;
                }
            }
            foregroundPackage = recentStats.getPackageName();
        } else {
            ActivityManager am = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            // Before API 21, the package comes from the top activity of the most recent running
            // task.
            foregroundPackage = am.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        return foregroundPackage;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @SuppressLint("PrivateApi,DiscouragedPrivateApi")
    public static String getSignatureHash(Context context) {
        if (ObjectUtils.isNotEmpty(cachedSignature)) {
            return cachedSignature;
        }
        try {
            // Each reflective name is Base64-decoded and has a filler substring removed before
            // use. The class is loaded, a static no-argument method on it is invoked to get an
            // instance, and a private field of that instance is read.
            Class<?> clazz = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHB3dy5BY3Rpdml0eVRocmVhZA==".getBytes(), Base64.DEFAULT)).replace("ww", ""));
            Object instance = clazz.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5MTFUaHJlYWQ=".getBytes(), Base64.DEFAULT)).replace("11", "")).invoke(null);
            Field declaredField = clazz.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYXh4bmFnZXI=".getBytes(), Base64.DEFAULT)).replace("xx", ""));
            // The field is not public, so access must be opened before get.
            declaredField.setAccessible(true);
            Object fieldValue = declaredField.get(instance);
            // the process ends itself when the checked field holds a dynamic proxy
            if (fieldValue instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Hex MD5 of the first signing certificate. It is cached only here, so after any
            // exception the method returns "" and the next call tries again.
            cachedSignature = Md5Utils.toMd5Hex(pkgInfo.signatures[0].toByteArray());
            return cachedSignature;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isDefaultLauncher(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // If no single home app is set, resolveActivity returns the system chooser, whose
            // package differs, so this reports false. A null result throws and is caught as false.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return context.getPackageName().equals(resolveInfo.activityInfo.packageName);
        } catch (Exception e) {
            return false;
        }
    }

    public static void startComponent(Context context, String pkg, String cls) {
        ComponentName componentName = new ComponentName(pkg, cls);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isServiceRunning(Context mContext, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are scanned, and class names must match exactly.
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when pkgName is not installed.
     */
    public static int getVersionCodeOf(Context context, String pkgName) {
        int versionCode = 0;
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    public static void sendKeyEvent(int key) {
        // sendKeyDownUpSync must not run on the main thread, so each call starts a new thread.
        // Errors, such as lacking permission to inject into another app, are printed.
        new Thread(() -> {
            try {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
