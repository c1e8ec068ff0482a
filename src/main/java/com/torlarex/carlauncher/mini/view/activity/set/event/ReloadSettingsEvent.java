package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted after settings were restored: open settings pages reload.
 */
public class ReloadSettingsEvent {
}
