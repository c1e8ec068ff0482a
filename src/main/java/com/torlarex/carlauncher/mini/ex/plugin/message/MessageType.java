package com.torlarex.carlauncher.mini.ex.plugin.message;

/**
 * What a MessageEvent reports.
 */
public enum MessageType {
    /**
     * The start-up load window (LoadWin) has been open for a second.
     */
    LOAD_POPUP_OPEN
}
