package com.torlarex.dudu.commonBridge.warp;

/**
 * One message of the bridge. Its command code travels beside the JSON body (it is transient, so
 * not in it), and each message class sets its own code in its constructor.
 */
public class BaseWarp {
    private transient short command;

    public BaseWarp(short command) {
        this.command = command;
    }

    public short getCommand() {
        return command;
    }
}
