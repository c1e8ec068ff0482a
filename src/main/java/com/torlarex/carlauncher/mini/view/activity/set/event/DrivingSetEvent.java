package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when the driving screen settings change.
 */
public class DrivingSetEvent {
}
