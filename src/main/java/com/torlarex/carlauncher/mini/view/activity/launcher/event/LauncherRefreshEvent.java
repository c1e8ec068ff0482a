package com.torlarex.carlauncher.mini.view.activity.launcher.event;

/**
 * Posted after a home setting changed (cards per page, app columns, app pages shown).
 */
public class LauncherRefreshEvent {
}
