/*
 * Lifecycle callbacks that record the foreground activity in the shared static
 * ActivityState.currentActivity. They take effect only once registered with the Application, and
 * every other lifecycle event is ignored.
 */
package com.torlarex.carlauncher.mini.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityState.currentActivity: the resumed activity, or null once it is paused.
 */
public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityState.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The reference is cleared only when the paused activity is still the one recorded, so an
        // activity resumed in between is not wiped out.
        if (ActivityState.currentActivity == activity) {
            ActivityState.currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
