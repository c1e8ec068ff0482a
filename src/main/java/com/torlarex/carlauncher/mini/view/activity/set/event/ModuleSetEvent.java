package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when a module setting changes.
 */
public class ModuleSetEvent {
}
