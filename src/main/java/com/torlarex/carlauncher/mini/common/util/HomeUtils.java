/*
 * Looks up every activity that answers the home-screen intent and starts one of them.
 * queryHomeActivities supplies the raw list, and getOtherHomeActivities drops the calling app's
 * own package from it. returnToLauncher starts the first entry from one fixed package name, and
 * launchSystemDesktop starts the first remaining entry whose app carries the system flag. Each
 * launch method starts at most one component, does nothing when no entry matches, and prints and
 * swallows any exception.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.torlarex.carlauncher.mini.common.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomeUtils {

    public static List<ResolveInfo> queryHomeActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that also declare CATEGORY_DEFAULT.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static List<ResolveInfo> getOtherHomeActivities(Context context) {
        List<ResolveInfo> otherList = new ArrayList<>();
        List<ResolveInfo> publicList = queryHomeActivities(context);
        for (byte b = 0; b < publicList.size(); b = (byte) (b + 1)) {
            ResolveInfo ri = publicList.get(b);
            // Entries keep their query order, and only the caller's own package is dropped, so if
            // the app is the only home the list is empty.
            if (!ri.activityInfo.packageName.equals(context.getPackageName())) {
                otherList.add(ri);
            }
        }
        return otherList;
    }

    // 返回桌面
    public static void returnToLauncher(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> homes = queryHomeActivities(context);
            for (ResolveInfo ri : homes) {
                // If a package is removed after the query, getPackageInfo throws, the catch below
                // ends the whole loop, and nothing is started.
                PackageInfo packageInfo = pm.getPackageInfo(ri.activityInfo.packageName, 0);
                String pkgName = packageInfo.packageName;
                if (ObjectUtils.equal(pkgName, "com.torlarex.carlauncher.mini")) {
                    AppUtils.startComponent(context, ri.activityInfo.packageName, ri.activityInfo.name);
                    Logger.log(HomeUtils.class, "返回嘟嘟桌面成功!!");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 系统桌面
    public static void launchSystemDesktop(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> publicList = getOtherHomeActivities(context);
            for (ResolveInfo ri : publicList) {
                PackageInfo packageInfo = pm.getPackageInfo(ri.activityInfo.packageName, 0);
                // The first entry whose app has FLAG_SYSTEM wins; if no other home is a system
                // app, nothing is launched or logged.
                if (packageInfo != null && packageInfo.applicationInfo != null && ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                    AppUtils.startComponent(context, ri.activityInfo.packageName, ri.activityInfo.name);
                    Logger.log(HomeUtils.class, "调用系统桌面成功!!");
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
