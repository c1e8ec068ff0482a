/*
 * Adds a string key to the named-item contract for implementers.
 */
package com.torlarex.carlauncher.mini.view.activity.set.app;

public interface KeyedItem extends NamedItem {
    String getKey();
}
