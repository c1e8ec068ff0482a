package com.torlarex.carlauncher.mini.ex.fm;

import android.content.Context;

/**
 * One radio app bridge, built by ControllerHub for the selected FmType. It controls the app and
 * reports its state to the listener.
 */
public abstract class RadioPlayer {

    protected Context context;
    protected ControllerListener listener;

    public void init(Context context, ControllerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void play();

    public abstract void pause();

    public abstract void next();

    public abstract void previous();

    /**
     * Undoes what init registered; called once before the player is replaced.
     */
    public abstract void release();

    public abstract String getPackageName();

    public abstract String getDisplayName();
}
