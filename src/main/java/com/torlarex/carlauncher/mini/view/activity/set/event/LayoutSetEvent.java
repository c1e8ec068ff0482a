package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when the home layout changes: the launcher rebuilds its layout.
 */
public class LayoutSetEvent {
}
