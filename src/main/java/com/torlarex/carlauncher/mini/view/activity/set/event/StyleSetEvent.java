package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when the wallpaper settings change: the launcher reapplies its wallpaper.
 */
public class StyleSetEvent {
}
