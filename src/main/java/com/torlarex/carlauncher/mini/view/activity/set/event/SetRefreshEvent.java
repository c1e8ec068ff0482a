package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted after settings were synced: open settings pages refresh.
 */
public class SetRefreshEvent {
}
