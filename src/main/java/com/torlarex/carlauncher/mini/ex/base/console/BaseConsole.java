package com.torlarex.carlauncher.mini.ex.base.console;

import android.content.Context;

import com.torlarex.carlauncher.mini.ex.console.type.ConsoleCallbacks;

/**
 * One head-unit console, built by ConsoleManager for the selected ConsoleType. It reports
 * ACC/lamplet/mute/lock changes through the callbacks.
 */
public abstract class BaseConsole {

    protected Context context;
    protected ConsoleCallbacks callbacks;

    public BaseConsole(Context context, ConsoleCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * Ends (rejects) the current call.
     */
    public abstract void endCall();

    /**
     * Answers the ringing call.
     */
    public abstract void answerCall();

    public abstract void sendMute();

    public abstract void volumeUp();

    public abstract void volumeDown();

    /**
     * Undoes what the constructor registered; called once before the console is replaced.
     */
    public abstract void onDestroy();
}
