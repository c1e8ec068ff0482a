/*
 * App entry that also records the Activity class to launch; the package name goes into the
 * inherited clazz field and the id into appMark.
 */
package com.torlarex.carlauncher.mini.ex.app;

import android.app.Activity;

public class ActivityAppInfo extends AppInfo {


    public Class<? extends Activity> activityClass;

    public ActivityAppInfo(String appName, String packageName, int appId,
                           Class<? extends Activity> activityClass) {
        super(appName, packageName, appId);
        this.activityClass = activityClass;
    }
}
