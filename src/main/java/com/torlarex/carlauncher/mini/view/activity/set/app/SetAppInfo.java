/*
 * Wraps an AppInfo so it can be listed wherever a NamedItem is expected, showing the app name with
 * its class.
 */
package com.torlarex.carlauncher.mini.view.activity.set.app;

import com.torlarex.carlauncher.mini.ex.app.AppInfo;

public class SetAppInfo implements NamedItem {
    private AppInfo appInfo;

    public SetAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public String getName() {
        // Builds the label from the two fields, e.g. name "Player" and clazz "a.Main" give
        // "Player(a.Main)"; a null appInfo throws here.
        return appInfo.name + "(" + appInfo.clazz + ")";
    }

    @Override
    public String toString() {
        return "SetAppInfo{" +
                "appInfo=" + appInfo +
                '}';
    }
}
