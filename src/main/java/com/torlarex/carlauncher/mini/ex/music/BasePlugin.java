package com.torlarex.carlauncher.mini.ex.music;

import android.content.Context;

/**
 * One music app bridge, built by MusicController for the selected MusicAppType. It controls the
 * app and reports its state to the host.
 */
public abstract class BasePlugin {

    protected Context context;
    protected PluginConfig host;

    public void init(Context context, PluginConfig config) {
        this.context = context;
        this.host = config;
    }

    public abstract void play();

    public abstract void pause();

    public abstract void next();

    public abstract void previous();

    /**
     * Undoes what init registered; called once before the plugin is replaced.
     */
    public abstract void destroy();

    public abstract String getPackageName();

    public abstract String getName();
}
