/*
 * Contract for any item that can supply a display name string.
 */
package com.torlarex.carlauncher.mini.view.activity.set.app;

public interface NamedItem {
    String getName();
}
