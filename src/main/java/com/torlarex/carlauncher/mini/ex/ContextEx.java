/*
 * Base class that carries an Android Context for subclasses and sends posted objects to the
 * default EventBus instance.
 */
package com.torlarex.carlauncher.mini.ex;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class ContextEx {

    private Context context;

    public ContextEx() {
    }

    public Context getContext() {
        return context;
    }

    public ContextEx(Context context) {
        this.context = context;
    }

    /**
     * Lets subclasses built with the no-arg constructor attach their context later.
     */
    protected void setContext(Context context) {
        this.context = context;
    }

    public void post(Object o) {
        EventBus.getDefault().post(o);
    }
}
