package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted by the home settings pages: the launcher reloads its home pages.
 */
public class HomeSetEvent {
}
