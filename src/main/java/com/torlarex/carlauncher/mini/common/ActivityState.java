/*
 * Tracks which launcher screen is showing through a static driving-mode flag and a static
 * reference to the current activity, and turns that into an app tag string. Driving mode wins over
 * any activity.
 */
package com.torlarex.carlauncher.mini.common;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.torlarex.carlauncher.mini.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.skin.SkinActivity;
import com.torlarex.carlauncher.mini.view.activity.store.StoreActivity;

public class ActivityState {

    public static boolean drivingMode;

    @SuppressLint("StaticFieldLeak")
    static Activity currentActivity;


    /**
     * True while an activity is tracked or driving mode is on, even when no activity is set.
     */
    public static boolean isActive() {
        return currentActivity != null || drivingMode;
    }

    /**
     * Example: with drivingMode true and a SetActivity current, the result is still the driving
     * tag. A null or unlisted activity yields "", because instanceof is false for null.
     */
    public static String getAppTag() {
        String appTag;
        if (drivingMode) {
            appTag = "2:com.torlarex.carlauncher.driving";
        } else if (currentActivity instanceof SetActivity) {
            appTag = "2:com.torlarex.carlauncher.setting";
        } else if (currentActivity instanceof DownloadManagerActivity) {
            appTag = "2:com.torlarex.carlauncher.download";
        } else if (currentActivity instanceof SkinActivity) {
            appTag = "2:com.torlarex.carlauncher.skin";
        } else if (currentActivity instanceof StoreActivity) {
            appTag = "2:com.torlarex.carlauncher.store";
        } else {
            appTag = "";
        }
        return appTag;
    }

}
