package com.torlarex.carlauncher.mini.view.activity.launcher.event;

/**
 * Asks the launcher to rebuild its home pages from the saved items.
 */
public class LauncherUiEvent {
}
