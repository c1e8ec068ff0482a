package com.torlarex.carlauncher.mini.view.activity.launcher.event;

/**
 * Resets the navigation cards from the cruise panel back to their default panel.
 */
public class NavViewEvent {
}
