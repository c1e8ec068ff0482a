package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when the dashboard style changes: the driving module takes the new style.
 */
public class DrivingStyleEvent {
}
