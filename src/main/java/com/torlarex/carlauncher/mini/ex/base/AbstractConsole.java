/*
 * Base for console implementations that hold an owner object and run the integrity check in every
 * constructor; subclasses report running state and type.
 */
package com.torlarex.carlauncher.mini.ex.base;

import android.content.Context;

import com.torlarex.carlauncher.mini.ex.ContextEx;

public abstract class AbstractConsole<L, T> extends ContextEx {

    protected L owner;

    public AbstractConsole(Context context, L owner) {
        super(context);
        this.owner = owner;
        IntegrityChecker.checkIntegrity();
    }

    public abstract void stop();

    public abstract boolean isRunning();

    public abstract T getType();
}
