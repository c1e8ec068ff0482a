package com.torlarex.carlauncher.mini.view.activity.launcher.event;

/**
 * A job for the launcher to run off the main thread.
 */
public class LauncherTaskEvent {
    private Runnable task;

    public LauncherTaskEvent(Runnable task) {
        this.task = task;
    }

    public Runnable getTask() {
        return task;
    }
}
