/*
 * Event type built from a single boolean constructor argument.
 */
package com.torlarex.carlauncher.mini.view.activity.set.event;

public class FlagHolder {
    public FlagHolder(boolean wholeDriver) {

    }
}
